package maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import com.google.android.gms.dynamic.IObjectWrapper;

/**
 * An interface representing the API of the Google Play services implementation of
 * CameraUpdateFactoryDelegate.
 */
public interface CameraUpdateFactoryDelegate extends IInterface {


    /**
     * Returns a camera update that centers the camera on the given LatLng.
     *
     * @param latLng a LatLng object containing the desired latitude and longitude.
     */
    IObjectWrapper newLatLng(LatLng latLng) throws RemoteException;


    /**
     * Returns a camera update that shows the given bounds within a box of the given size.
     *
     * @param bounds a LatLngBounds object containing the desired latitude/longitude bounds.
     * @param width width of the bounding box.
     * @param height height of the bounding box.
     * @param padding padding applied to the bounding box.
     */
    IObjectWrapper newLatLngBoundsWithSize(LatLngBounds bounds, int width, int height, int padding) throws RemoteException;

    /**
     * Returns a camera update that shows the given bounds with the given padding.
     *
     * @param bounds a LatLngBounds object containing the desired latitude/longitude bounds.
     * @param padding padding applied to the bounds.
     */
    IObjectWrapper newLatLngBounds(LatLngBounds bounds, int padding) throws RemoteException;

    /**
     * Returns a camera update that centers the camera on the given LatLng at the given zoom.
     *
     * @param latLng a LatLng object containing the desired latitude and longitude.
     * @param zoom desired zoom level.
     */
    IObjectWrapper newLatLngZoom(LatLng latLng, float zoom) throws RemoteException;
}
