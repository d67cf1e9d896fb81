/*
 * Sends UI-setting toggles to the map over binder without waiting for a reply. Every setter
 * obtains a request parcel, writes its flag as an int (1 for true, 0 for false) and sends it with
 * transactNoReply under its own code. The codes are 1 for the my-location button, 3 compass, 4
 * rotate gestures, 5 tilt gestures, 6 scroll gestures, 7 zoom gestures, 8 map toolbar and 18
 * indoor level picker. Changing one would toggle a different setting remotely.
 */
package maps.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import binder.BaseProxy;
import binder.ParcelHelper;

public final class UiSettingsDelegateProxy extends BaseProxy implements UiSettingsDelegate {

    /**
     * Instantiates a new proxy for the given binder.
     */
    public UiSettingsDelegateProxy(IBinder iBinder) {
        // This descriptor string identifies the remote UI-settings interface that these codes
        // belong to.
        super(iBinder, "com.google.android.gms.maps.internal.IUiSettingsDelegate");
    }

    @Override
    public final void setZoomGesturesEnabled(boolean zoomGesturesEnabled) throws RemoteException {
        Parcel data = obtainRequest();
        int i = ParcelHelper.LOADED;
        // For example, setZoomGesturesEnabled(false) writes 0 and sends code 7.
        data.writeInt(zoomGesturesEnabled ? 1 : 0);
        transactNoReply(7, data);
    }

    @Override
    public final void setCompassEnabled(boolean compassEnabled) throws RemoteException {
        Parcel data = obtainRequest();
        int i = ParcelHelper.LOADED;
        data.writeInt(compassEnabled ? 1 : 0);
        transactNoReply(3, data);
    }

    @Override
    public final void setIndoorLevelPickerEnabled(boolean indoorLevelPickerEnabled) throws RemoteException {
        Parcel data = obtainRequest();
        int i = ParcelHelper.LOADED;
        data.writeInt(indoorLevelPickerEnabled ? 1 : 0);
        // Unlike the other setters, which use codes 1 to 8, this one sends code 18.
        transactNoReply(18, data);
    }

    @Override
    public final void setMapToolbarEnabled(boolean mapToolbarEnabled) throws RemoteException {
        Parcel data = obtainRequest();
        int i = ParcelHelper.LOADED;
        data.writeInt(mapToolbarEnabled ? 1 : 0);
        transactNoReply(8, data);
    }

    @Override
    public final void setRotateGesturesEnabled(boolean rotateGesturesEnabled) throws RemoteException {
        Parcel data = obtainRequest();
        int i = ParcelHelper.LOADED;
        data.writeInt(rotateGesturesEnabled ? 1 : 0);
        transactNoReply(4, data);
    }

    @Override
    public final void setScrollGesturesEnabled(boolean scrollGesturesEnabled) throws RemoteException {
        Parcel data = obtainRequest();
        int i = ParcelHelper.LOADED;
        data.writeInt(scrollGesturesEnabled ? 1 : 0);
        transactNoReply(6, data);
    }

    @Override
    public final void setTiltGesturesEnabled(boolean tiltGesturesEnabled) throws RemoteException {
        Parcel data = obtainRequest();
        int i = ParcelHelper.LOADED;
        data.writeInt(tiltGesturesEnabled ? 1 : 0);
        transactNoReply(5, data);
    }

    @Override
    public final void setMyLocationButtonEnabled(boolean myLocationButtonEnabled) throws RemoteException {
        Parcel data = obtainRequest();
        int i = ParcelHelper.LOADED;
        data.writeInt(myLocationButtonEnabled ? 1 : 0);
        transactNoReply(1, data);
    }
}
