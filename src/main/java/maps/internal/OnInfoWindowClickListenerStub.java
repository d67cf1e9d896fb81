/*
 * Turns info-window click transactions into listener calls: code 1 reads the clicked marker's
 * binder, wraps it as a MarkerWrapper and passes it to onInfoWindowClick; other codes return
 * false.
 */
package maps.internal;

import android.os.Parcel;
import android.os.RemoteException;

import binder.BaseStub;
import binder.MarkerDelegate;
import binder.MarkerDelegateStub;
import mapmodel.MarkerWrapper;
import maps.OnInfoWindowClickListenerWrapper;

public abstract class OnInfoWindowClickListenerStub
        extends BaseStub implements OnInfoWindowClickListener {

    /**
     * Instantiates a new On info window click listener stub.
     */
    public OnInfoWindowClickListenerStub() {
        super("com.google.android.gms.maps.internal.IOnInfoWindowClickListener");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel parcel, Parcel reply, int flags) throws RemoteException {

        if (code != 1) {
            return false;
        }
        // MarkerDelegateStub.asInterface converts the raw binder into a MarkerDelegate, so the
        // listener gets a usable marker handle instead of a bare binder.
        MarkerDelegate marker = MarkerDelegateStub.asInterface(parcel.readStrongBinder());
        ((OnInfoWindowClickListenerWrapper) this).listener.onInfoWindowClick(new MarkerWrapper(marker));
        reply.writeNoException();
        return true;

    }

}
