/*
 * Operations the client calls on the location manager service: geofence and intent registration,
 * location lookups, settings checks, location and fused update requests, and mock mode.
 * LocationServiceProxy implements them by marshalling each call into a Parcel for the remote
 * binder.
 */
package location.internal;

import android.app.PendingIntent;
import android.location.Location;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.internal.location.zzbc;
import com.google.android.gms.internal.location.zzl;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationSettingsRequest;

public interface LocationServiceInterface extends IInterface {

	void addGeofencesByIds(String[] ids, GeofencerCallbacks callbacks, String name)
			throws RemoteException;

	@Deprecated
	Location getLastLocation() throws RemoteException;

	/**
	 * The registry sends both listener additions and removals through this call, told apart by the
	 * operation number inside the request.
	 */
	void setLocationRequest(zzbc request) throws RemoteException;

	void requestUpdatesWithIntent(PendingIntent pendingIntent, GeofencerCallbacks callbacks, String name)
			throws RemoteException;

	void addGeofences(GeofencingRequest geofencingRequest, PendingIntent pendingIntent, GeofencerCallbacks listener)
			throws RemoteException;

	Location getCurrentLocation(String name) throws RemoteException;

	/** Another name of getCurrentLocation: the last fix, asked for with the caller's tag. */
	default Location getLastLocation(String name) throws RemoteException {
		return getCurrentLocation(name);
	}

	void checkLocationSettings(LocationSettingsRequest settingsRequest, SettingsCallback callback, String name)
			throws RemoteException;

	void setFusedLocationUpdate(zzl update) throws RemoteException;

	void setMockMode(boolean enabled) throws RemoteException;
}
