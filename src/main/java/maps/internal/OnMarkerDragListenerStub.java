/*
 * Handles marker drag transactions for codes 1, 2 and 3, and returns false for any other code.
 * Each of the three branches reads the marker's binder and wraps it in a new MarkerWrapper. It
 * then looks that wrapper up in collectionsByMarker on the listener, which is cast to
 * MarkerCollectionManager. All three branches then write a success reply.
 */
package maps.internal;

import android.os.Parcel;
import android.os.RemoteException;

import binder.BaseStub;
import binder.MarkerDelegate;
import binder.MarkerDelegateStub;
import mapmodel.MarkerWrapper;
import maps.OnMarkerDragListenerWrapper;
import markers.MarkerCollectionManager;

public abstract class OnMarkerDragListenerStub extends BaseStub implements OnMarkerDragListener {

    /**
     * Instantiates a new On marker drag listener stub.
     */
    public OnMarkerDragListenerStub() {
        super("com.google.android.gms.maps.internal.IOnMarkerDragListener");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel parcel, Parcel reply, int flags) throws RemoteException {

        // The casts require the wrapper's listener to be a MarkerCollectionManager; any other
        // listener type throws ClassCastException once a known code arrives.
        if (code != 1) {
            if (code != 2) {
                if (code != 3) {
                    return false;
                }
                MarkerDelegate marker = MarkerDelegateStub.asInterface(parcel.readStrongBinder());
                MarkerCollectionManager.Collection entry = ((MarkerCollectionManager) ((OnMarkerDragListenerWrapper) this).listener).collectionsByMarker.get(new MarkerWrapper(marker));
            } else {
                MarkerDelegate marker = MarkerDelegateStub.asInterface(parcel.readStrongBinder());
                MarkerCollectionManager.Collection entry = ((MarkerCollectionManager) ((OnMarkerDragListenerWrapper) this).listener).collectionsByMarker.get(new MarkerWrapper(marker));
            }
        } else {
            MarkerDelegate marker = MarkerDelegateStub.asInterface(parcel.readStrongBinder());
            MarkerCollectionManager.Collection entry = ((MarkerCollectionManager) ((OnMarkerDragListenerWrapper) this).listener).collectionsByMarker.get(new MarkerWrapper(marker));
        }
        reply.writeNoException();
        return true;
    }

}
