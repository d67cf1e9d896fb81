/*
 * Forwards marker clicks over binder: code 1 reads the marker, calls onMarkerClick with a
 * MarkerWrapper and writes the listener's boolean result back to the caller.
 */
package maps.internal;

import android.os.Parcel;
import android.os.RemoteException;

import binder.BaseStub;
import binder.MarkerDelegate;
import binder.MarkerDelegateStub;
import binder.ParcelHelper;
import mapmodel.MarkerWrapper;
import maps.OnMarkerClickListenerWrapper;

public abstract class OnMarkerClickListenerStub
        extends BaseStub implements OnMarkerClickListener {

    /**
     * Instantiates a new On marker click listener stub.
     */
    public OnMarkerClickListenerStub() {
        super("com.google.android.gms.maps.internal.IOnMarkerClickListener");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel parcel, Parcel reply, int flags) throws RemoteException {

        if (code != 1) {
            return false;
        }
        MarkerDelegate marker = MarkerDelegateStub.asInterface(parcel.readStrongBinder());
        boolean result = ((OnMarkerClickListenerWrapper) this).listener.onMarkerClick(new MarkerWrapper(marker));
        // The no-exception header must come before the result, since the caller reads it first.
        // The boolean is sent as an int, so true becomes 1 and false 0.
        reply.writeNoException();
        int i = ParcelHelper.LOADED;
        reply.writeInt(result ? 1 : 0);
        return true;
    }

}
