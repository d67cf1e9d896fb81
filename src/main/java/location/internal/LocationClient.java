/*
 * Location service client that adds listener bookkeeping on top of the connection: it owns a
 * LocationListenerRegistry sharing the connection's ServiceAccessor, removes single location
 * listeners through it, and on disconnect first asks the service to drop every registered update
 * and turn mock mode off if it was on, before closing the connection.
 */
package location.internal;

import android.content.Context;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;

import api.internal.ListenerKey.Key;
import com.google.android.gms.internal.location.zzbc;
import com.google.android.gms.common.internal.ClientSettings;
import location.FusedLocationListener;

public final class LocationClient extends LocationServiceClient {
	public final LocationListenerRegistry listenerRegistry;

	/**
	 * Removes the key's holder under the map lock, nulls its listener and key, then sends an
	 * operation-2 request with the holder and the callback's binder if given; an unknown key sends
	 * nothing.
	 */
	public final void removeLocationUpdates(Key<FusedLocationListener> key, FusedLocationProviderCallback callBack) throws RemoteException {
		LocationListenerRegistry registry = this.listenerRegistry;
		registry.serviceAccessor.client.checkConnected();
		synchronized (registry.locationListeners) {
			LocationListenerHolder holder = registry.locationListeners
					.remove(key);
			if (holder != null) {
				synchronized (holder) {
					holder.listenerHolder.listener = null;
					holder.listenerHolder.key = null;
				}
				
				ServiceAccessor accessor = registry.serviceAccessor;
				zzbc request = ParcelHelper.newUpdateRequest(2, null, null, null, holder, callBack == null ? null : callBack.asBinder());
				accessor.getService().setLocationRequest(request);
			}
		}
	}
	@Override
	public final void disconnect() {
		synchronized (this.listenerRegistry) {
			if (isConnected()) {
				try {
					LocationListenerRegistry registry = this.listenerRegistry;
					registry.removeAllUpdates();
					registry.disableMockMode();
				} catch (Exception e) {
					Log.e("LocationClientImpl",
							"Client disconnected before listeners could be cleaned up", e);
				}
			}
			super.disconnect();
		}
	}

	@Override
	public final boolean requiresGooglePlayServices() {
		return true;
	}

	public LocationClient(Context context, Looper looper, com.google.android.gms.common.api.c_2.a callbacks,
			com.google.android.gms.common.api.c_2.b_2 listener,
			String clientName, ClientSettings clientSettings) {
		super(context, looper, callbacks, listener, clientName,
				clientSettings);
		this.listenerRegistry = new LocationListenerRegistry(context, this.accessor);
	}
}
