/*
 * Receives camera-move events over binder and forwards code 1 to the wrapper's listener as
 * onCameraMove; other codes return false.
 */
package maps.internal;

import android.os.Parcel;
import android.os.RemoteException;

import binder.BaseStub;
import maps.CameraMoveListenerWrapper;

public abstract class OnCameraMoveListenerStub extends BaseStub implements OnCameraMoveListener {

    /**
     * Instantiates a new On camera move listener stub.
     */
    public OnCameraMoveListenerStub() {
        super("com.google.android.gms.maps.internal.IOnCameraMoveListener");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel parcel, Parcel reply, int flags) throws RemoteException {
        // Code 1 carries no arguments, so nothing is read from the parcel before the reply is
        // marked successful.
        if (code != 1) {
            return false;
        }
        ((CameraMoveListenerWrapper) this).listener.onCameraMove();
        reply.writeNoException();
        return true;
    }

}
