package maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolygonOptions;

import binder.CircleDelegate;
import binder.MarkerDelegate;
import binder.PolygonDelegate;
import com.google.android.gms.dynamic.IObjectWrapper;

/**
 * An interface representing the API of the Google Play services implementation of
 * GoogleMapDelegate.
 */
public interface GoogleMapDelegate extends IInterface {

    /**
     * Adds a marker to this map.
     *
     * @param options a MarkerOptions object defining how to render the marker.
     */
    MarkerDelegate addMarker(MarkerOptions options) throws RemoteException;

    /**
     * Adds a Polygon to this map.
     *
     * @param options a PolygonOptions object defining how to render the polygon.
     */
    PolygonDelegate addPolygon(PolygonOptions options) throws RemoteException;


    /**
     * Adds a Circle to this map.
     *
     * @param options a CircleOptions object defining how to render the circle.
     */
    CircleDelegate addCircle(CircleOptions options) throws RemoteException;

    /**
     * Clears all the objects from the map.
     */
    void clear() throws RemoteException;

    /**
     * Moves the map according to the update with an animation.
     *
     * @param cameraUpdate The change that should be applied to the map.
     */
    void animateCamera(IObjectWrapper cameraUpdate) throws RemoteException;

    /**
     * Moves the map according to the update with an animation, like
     * {@link #animateCamera(IObjectWrapper)}, and reports the end of the animation to a callback.
     *
     * @param cameraUpdate The change that should be applied to the map.
     * @param cancelableCallback The callback for cancellation and completion of the animation.
     */
    void animateCameraWithCallback(IObjectWrapper cameraUpdate, CancelableCallback cancelableCallback) throws RemoteException;

    /**
     * Repositions the camera according to the instructions defined in the update.
     *
     * @param cameraUpdate The change that should be applied to the camera.
     */
    void moveCamera(IObjectWrapper cameraUpdate) throws RemoteException;

    /**
     * Sets a callback for when the camera moves.
     *
     * @param listener The callback that is run when the camera moves.
     * @throws RemoteException the remote exception
     */
    void setOnCameraMoveListener(OnCameraMoveListener listener) throws RemoteException;



    /**
     * Sets a callback for when the camera begins moving.
     *
     * @param listener The callback that is run when the camera begins moving.
     * @throws RemoteException the remote exception
     */
    void setOnCameraMoveStartedListener(OnCameraMoveStartedListener listener) throws RemoteException;

    /**
     * Returns the camera's current position.
     */
    CameraPosition getCameraPosition() throws RemoteException;

    /**
     * Returns the google map point converter.
     */
    ProjectionDelegate getProjection() throws RemoteException;



    /**
     * Sets a callback for when a marker is clicked.
     *
     * @param listener The callback that is run when a marker is clicked.
     */
    void setOnMarkerClickListener(OnMarkerClickListener listener) throws RemoteException;

    /**
     * Sets a callback for when an info window is clicked.
     *
     * @param listener The callback that is run when an info window is clicked.
     */
    void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) throws RemoteException;

    /**
     * Sets a callback for when a marker is dragged.
     *
     * @param listener The callback that is run when a marker is dragged.
     */
    void setOnMarkerDragListener(OnMarkerDragListener listener) throws RemoteException;

    /**
     * Sets a callback for when the map is long-clicked.
     *
     * @param listener The callback that is run when the map is long-clicked.
     */
    void setOnMapLongClickListener(OnMapLongClickListener listener) throws RemoteException;

    /**
     * Sets a callback for when the camera stops moving and becomes idle.
     */
    void setOnCameraIdleListener(OnCameraIdleListener listener) throws RemoteException;

    /**
     * Returns the api interface to the map's UI settings.
     */
    UiSettingsDelegate getUiSettings() throws RemoteException;

    /**
     * Enables or disables the indoor positioning on the map.
     *
     * @param indoorEnabled True to enable indoor positioning, false to disable it.
     */
    boolean setIndoorEnabled(boolean indoorEnabled) throws RemoteException;

    /**
     * Enables or disables the traffic layer.
     *
     * @param trafficEnabled True to enable the traffic layer, false to disable it.
     */
    void setTrafficEnabled(boolean trafficEnabled) throws RemoteException;

    /**
     * Sets the preferred lower bound for accessible zoom levels.
     *
     * @param zoom the desired minimum zoom level.
     */
    void setMinZoomPreference(float zoom) throws RemoteException;

    /**
     * Sets the preferred upper bound for accessible zoom levels.
     *
     * @param zoom the desired maximum zoom level.
     */
    void setMaxZoomPreference(float zoom) throws RemoteException;

    /**
     * Sets the styling of the base map.
     *
     * @param options the style to apply.
     */
    boolean setMapStyle(MapStyleOptions options) throws RemoteException;
}
