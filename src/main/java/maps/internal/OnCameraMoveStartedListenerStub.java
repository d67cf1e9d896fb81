/*
 * Handles the camera-move-started transaction by telling the location picker's presenter that the
 * camera moved.
 */
package maps.internal;

import android.os.Parcel;
import android.os.RemoteException;

import app.locationpicker.googleplay.GooglePlayLocationPickerView;
import binder.BaseStub;
import kotlin.jvm.internal.Intrinsics;
import locationpicker.LocationPickerPresenter;
import maps.CameraMoveStartedListenerWrapper;

public abstract class OnCameraMoveStartedListenerStub extends BaseStub implements OnCameraMoveStartedListener {

    /**
     * Instantiates a new On camera move started listener stub.
     */
    public OnCameraMoveStartedListenerStub() {
        super("com.google.android.gms.maps.internal.IOnCameraMoveStartedListener");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel parcel, Parcel reply, int flags) throws RemoteException {
        if (code != 1) {
            return false;
        }
        // The int argument is read to consume it but is not used, so every start of a move is
        // handled the same way.
        parcel.readInt();
        com.adyen.checkout.card.c_2 listener = (com.adyen.checkout.card.c_2) (((CameraMoveStartedListenerWrapper) this).listener);
        // The listener's a_4 field is taken as the picker view. Its presenter is a
        // late-initialised property, so a null value throws an uninitialized-property exception
        // before onCameraMove is called.
        GooglePlayLocationPickerView this$0 = (GooglePlayLocationPickerView) listener.a_4;
        int i = GooglePlayLocationPickerView.CONSTANT;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        LocationPickerPresenter locationPickerPresenter = this$0.presenter;
        if (locationPickerPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
        locationPickerPresenter.onCameraMove();

        reply.writeNoException();
        return true;
    }

}
