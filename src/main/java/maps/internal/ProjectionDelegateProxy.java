/*
 * Client-side binder proxy for map projection queries. Both methods transact with a fixed code and
 * read a parcelable result through its CREATOR before recycling the reply.
 */
package maps.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.VisibleRegion;

import binder.BaseProxy;
import binder.ParcelHelper;
import com.google.android.gms.dynamic.IObjectWrapper;

public final class ProjectionDelegateProxy extends BaseProxy implements ProjectionDelegate {

    /**
     * Instantiates a new proxy for the given binder.
     */
    public ProjectionDelegateProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.maps.internal.IProjectionDelegate");
    }

    @Override
    public final LatLng fromScreenLocation(IObjectWrapper point) throws RemoteException {
        Parcel data = obtainRequest();
        // The screen point travels as a wrapped strong interface, is sent with code 1, and is
        // answered with a LatLng.
        ParcelHelper.writeStrongInterface(data, point);
        Parcel reply = transactForReply(1, data);
        LatLng latLng = ParcelHelper.readParcelable(reply, LatLng.CREATOR);
        reply.recycle();
        return latLng;
    }

    @Override
    public final VisibleRegion getVisibleRegion() throws RemoteException {
        // Code 3 takes no arguments, so the request parcel is sent just as obtainRequest returned
        // it.
        Parcel reply = transactForReply(3, obtainRequest());
        VisibleRegion visibleRegion = ParcelHelper.readParcelable(reply, VisibleRegion.CREATOR);
        reply.recycle();
        return visibleRegion;
    }
}
