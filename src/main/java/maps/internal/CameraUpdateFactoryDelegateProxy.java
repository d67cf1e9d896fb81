/*
 * Sends camera-update requests across a binder. Each method obtains a request parcel from
 * BaseProxy, writes its arguments in the order the remote side reads them, transacts with a fixed
 * code, and turns the reply's strong binder into an IObjectWrapper. The reply is recycled only
 * after that binder has been read. The codes are 8 for newLatLng, 9 for newLatLngZoom, 10 for
 * newLatLngBounds and 11 for newLatLngBoundsWithSize.
 */
package maps.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import binder.BaseProxy;
import binder.ParcelHelper;
import com.google.android.gms.dynamic.IObjectWrapper;

public final class CameraUpdateFactoryDelegateProxy extends BaseProxy implements CameraUpdateFactoryDelegate {

    /**
     * Instantiates a new proxy for the given binder.
     */
    public CameraUpdateFactoryDelegateProxy(IBinder iBinder) {
        // This descriptor string identifies the remote interface that the transaction codes below
        // belong to.
        super(iBinder, "com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate");
    }

    @Override
    public final IObjectWrapper newLatLngBoundsWithSize(LatLngBounds latLngBounds, int width, int height, int padding) throws RemoteException {
        Parcel data = obtainRequest();
        ParcelHelper.writeParcelable(data, latLngBounds);
        // Width, height and padding follow the bounds in exactly this order; swapping them would
        // make the remote side read the wrong values.
        data.writeInt(width);
        data.writeInt(height);
        data.writeInt(padding);
        Parcel reply = transactForReply(11, data);
        IObjectWrapper asInterface = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return asInterface;
    }

    @Override
    public final IObjectWrapper newLatLng(LatLng latLng) throws RemoteException {
        Parcel data = obtainRequest();
        ParcelHelper.writeParcelable(data, latLng);
        Parcel reply = transactForReply(8, data);
        IObjectWrapper asInterface = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return asInterface;
    }

    @Override
    public final IObjectWrapper newLatLngBounds(LatLngBounds latLngBounds, int padding) throws RemoteException {
        Parcel data = obtainRequest();
        ParcelHelper.writeParcelable(data, latLngBounds);
        data.writeInt(padding);
        Parcel reply = transactForReply(10, data);
        IObjectWrapper asInterface = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return asInterface;
    }

    @Override
    public final IObjectWrapper newLatLngZoom(LatLng latLng, float zoom) throws RemoteException {
        Parcel data = obtainRequest();
        ParcelHelper.writeParcelable(data, latLng);
        // The zoom is written as a float after the location, matching the parameter order that
        // code 9 expects.
        data.writeFloat(zoom);
        Parcel reply = transactForReply(9, data);
        IObjectWrapper asInterface = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return asInterface;
    }
}
