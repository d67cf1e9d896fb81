package maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.VisibleRegion;

import com.google.android.gms.dynamic.IObjectWrapper;

/**
 * An interface representing the API of the Google Play services implementation of
 * ProjectionDelegate.
 */
public interface ProjectionDelegate extends IInterface {


    /**
     * Converts a wrapped screen point to a geographic location.
     */
    LatLng fromScreenLocation(IObjectWrapper point) throws RemoteException;

    /**
     * Returns the region visible on the map.
     */
    VisibleRegion getVisibleRegion() throws RemoteException;

}
