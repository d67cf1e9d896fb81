/*
 * Delivers the ready map over binder: code 1 reads the map's binder, resolves it to a
 * GoogleMapDelegate and hands a GoogleMapWrapper around it to the callback.
 */
package maps.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import binder.BaseStub;
import maps.GoogleMapWrapper;
import maps.OnMapReadyCallbackWrapper;

public abstract class OnMapReadyCallbackStub extends BaseStub
        implements OnMapReadyCallback {


    /**
     * Instantiates a new On map ready callback stub.
     */
    public OnMapReadyCallbackStub() {
        super("com.google.android.gms.maps.internal.IOnMapReadyCallback");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel parcel, Parcel reply, int flags) throws RemoteException {

        if (code != 1) {
            return false;
        }
        GoogleMapDelegate delegate = null;
        // A null binder leaves delegate null, so the callback then receives a wrapper around null.
        IBinder binder = parcel.readStrongBinder();
        if (binder != null) {
            // queryLocalInterface returns the object itself when it lives in this process;
            // otherwise a GoogleMapDelegateProxy is built to make calls across the binder.
            IInterface iInterface = binder.queryLocalInterface("com.google.android.gms.maps.internal.IGoogleMapDelegate");
            if (iInterface instanceof GoogleMapDelegate) {
                delegate = (GoogleMapDelegate) iInterface;
            } else {
                delegate = new GoogleMapDelegateProxy(binder);
            }
        }
        ((OnMapReadyCallbackWrapper) this).callback.onMapReady(new GoogleMapWrapper(delegate));
        reply.writeNoException();
        return true;
    }

}
