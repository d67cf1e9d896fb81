/*
 * Receives animation-end callbacks over binder: code 1 calls the listener's onFinish, code 2 its
 * onCancel, and any other code returns false as unhandled.
 */
package maps.internal;

import android.os.Parcel;
import android.os.RemoteException;

import binder.BaseStub;
import maps.CancelableCallbackWrapper;

public abstract class CancelableCallbackStub extends BaseStub implements CancelableCallback {

    /**
     * Instantiates a new Cancelable callback stub.
     */
    public CancelableCallbackStub() {
        super("com.google.android.gms.maps.internal.ICancelableCallback");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel parcel, Parcel reply, int flags) throws RemoteException {

        // The cast to CancelableCallbackWrapper requires this stub to be that wrapper; otherwise
        // handling code 1 or 2 throws ClassCastException.
        if (code != 1) {
            if (code != 2) {
                return false;
            } else {
                ((CancelableCallbackWrapper) this).listener.onCancel();
            }
        } else {
            ((CancelableCallbackWrapper) this).listener.onFinish();
        }
        reply.writeNoException();
        return true;
    }
}
