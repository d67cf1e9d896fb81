package maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * An interface representing the API of the Google Play services implementation of UiSettingsDelegate.
 */
public interface UiSettingsDelegate extends IInterface {

    /**
     * Enables or disables the my location button.
     */
    void setMyLocationButtonEnabled(boolean myLocationButtonEnabled) throws RemoteException;

    /**
     * Sets whether the zoom gestures of the map are enabled.
     */
    void setZoomGesturesEnabled(boolean zoomGesturesEnabled) throws RemoteException;

    /**
     * Sets whether the compass is displayed
     *
     * @param compassEnabled True if the compass should be displayed, otherwise false.
     */
    void setCompassEnabled(boolean compassEnabled) throws RemoteException;

    /**
     * Sets whether the rotate gestures of the map are enabled
     */
    void setRotateGesturesEnabled(boolean rotateGesturesEnabled) throws RemoteException;

    /**
     * Sets whether the scroll gestures of the map are enabled
     */
    void setScrollGesturesEnabled(boolean scrollGesturesEnabled) throws RemoteException;

    /**
     * Sets whether the tilt gestures of the map are enabled
     */
    void setTiltGesturesEnabled(boolean tiltGesturesEnabled) throws RemoteException;

    /**
     * Enables or disables the map toolbar.
     */
    void setMapToolbarEnabled(boolean mapToolbarEnabled) throws RemoteException;

    /**
     * Sets whether the indoor level picker is shown.
     */
    void setIndoorLevelPickerEnabled(boolean isIndoorLevelPickerEnabled) throws RemoteException;

}
