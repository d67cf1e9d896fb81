/*
 * Binder proxy for the location manager service: each method writes the interface token, then its
 * arguments in a fixed order, and sends them under a fixed transaction code that the service must
 * read in the same layout. Methods returning a Location read it from the reply and recycle the
 * reply; the others discard the reply after checking it for a remote exception.
 */
package location.internal;

import android.app.PendingIntent;
import android.location.Location;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.location.zzbc;
import com.google.android.gms.internal.location.zzl;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationSettingsRequest;

public final class LocationServiceProxy extends BinderProxy implements LocationServiceInterface {
	public LocationServiceProxy(IBinder remote) {
		super(remote,"com.google.android.gms.location.internal.IGoogleLocationManagerService");
	}

	@Override
	public final void addGeofencesByIds(String[] ids, GeofencerCallbacks callbacks,
			String name) throws RemoteException {
		Parcel data = newParcelWithToken();
		data.writeStringArray(ids);
		ParcelHelper.writeInterface(data, callbacks);
		data.writeString(name);
		transact(3, data);
	}

	@Override
	public final Location getLastLocation() throws RemoteException {
		// A token-only parcel is the whole request; transactAndReadException recycles it and hands
		// back the reply this method must recycle.
		Parcel reply = transactAndReadException(7, newParcelWithToken());
		Location location = ParcelHelper.readParcelable(reply, Location.CREATOR);
		reply.recycle();
		return location;
	}

	@Override
	public final void setLocationRequest(zzbc request) throws RemoteException {
		Parcel data = newParcelWithToken();
		// The request carries its own operation number, so additions and removals share code 59.
		ParcelHelper.writeParcelable(data, request);
		transact(59, data);
	}

	@Override
	public final void requestUpdatesWithIntent(PendingIntent pendingIntent,
			GeofencerCallbacks callbacks,
			String name) throws RemoteException {
		Parcel data = newParcelWithToken();
		// The PendingIntent is written before the callbacks; swapping them would desynchronise the
		// service's reads.
		ParcelHelper.writeParcelable(data, pendingIntent);
		ParcelHelper.writeInterface(data, callbacks);
		data.writeString(name);
		transact(2, data);
	}

	@Override
	public final void addGeofences(GeofencingRequest geofencingRequest,
			PendingIntent pendingIntent,
			GeofencerCallbacks geofenceListener) throws RemoteException {
		Parcel data = newParcelWithToken();
		ParcelHelper.writeParcelable(data, geofencingRequest);
		ParcelHelper.writeParcelable(data, pendingIntent);
		ParcelHelper.writeInterface(data, geofenceListener);
		transact(57, data);
	}

	
	@Override
	public final Location getCurrentLocation(String name) throws RemoteException {
		// Unlike getLastLocation, this request carries the caller's name before the reply is read.
		Parcel data = newParcelWithToken();
		data.writeString(name);
		Parcel reply = transactAndReadException(80, data);
		Location location = ParcelHelper.readParcelable(reply, Location.CREATOR);
		reply.recycle();
		return location;
	}

	@Override
	public final void checkLocationSettings(LocationSettingsRequest settingsRequest, SettingsCallback callback,
			String name) throws RemoteException {
		Parcel data = newParcelWithToken();
		ParcelHelper.writeParcelable(data, settingsRequest);
		ParcelHelper.writeInterface(data, callback);
		data.writeString(null);
		transact(63, data);
	}

	@Override
	public final void setFusedLocationUpdate(zzl update) throws RemoteException {
		Parcel data = newParcelWithToken();
		ParcelHelper.writeParcelable(data, update);
		// Fused updates, including the registry's intent removals, use code 75 rather than 59.
		transact(75, data);
	}

	@Override
	public final void setMockMode(boolean enabled) throws RemoteException {
		Parcel data = newParcelWithToken();
		int flags = ParcelHelper.DEFAULT_FLAGS;
		// The boolean goes over the wire as an int, 1 for true and 0 for false.
		data.writeInt(enabled ? 1 : 0);
		transact(12, data);
	}

}
