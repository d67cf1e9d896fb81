/*
 * Tracks the client's listeners in three maps and tells the location service about adds and
 * removals through the shared ServiceAccessor. Adding reuses any holder already stored under the
 * listener's key, so repeated adds share one holder, and sends an operation-1 request.
 * removeAllUpdates walks each map under its own lock, sends one operation-2 message per non-null
 * entry, then clears that map.
 */
package location.internal;

import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;

import api.internal.ListenerKey;
import api.internal.ListenerKey.Key;
import com.google.android.gms.internal.location.zzba;
import com.google.android.gms.internal.location.zzbc;
import com.google.android.gms.internal.location.zzl;
import location.FusedLocationListener;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class LocationListenerRegistry {
	
	public final ServiceAccessor serviceAccessor;
	/**
	 * When true, disableMockMode tells the service to turn mock mode off and resets this flag.
	 */
	public boolean mockMode = false;
	public final Map<Key<Object>, RemovalListener> listenerRemovals = new HashMap();
	public final Map<Key, PendingIntentListener> intentRemovals = new HashMap();
	public final Map<Key<FusedLocationListener>, LocationListenerHolder> locationListeners = new HashMap();

	public final void addLocationUpdates(zzba request, ListenerKey<FusedLocationListener> listener, FusedLocationProviderCallback callback) throws RemoteException {
		LocationListenerHolder locationListener = null;
		this.serviceAccessor.client.checkConnected();
		Key<FusedLocationListener> key = listener.key;
		// A listener without a key is neither stored nor sent to the service.
		if (key != null) {
			synchronized (this.locationListeners) {
				locationListener = this.locationListeners
						.get(key);
				if (locationListener == null) {
					locationListener = new LocationListenerHolder(listener);
				}
				// A new holder is stored before the request goes out; re-putting an existing one
				// changes nothing.
				this.locationListeners.put(key, locationListener);
			}
		}
		if (locationListener == null) {
			return;
		}
		this.serviceAccessor.getService().setLocationRequest(
				ParcelHelper.newUpdateRequest(1, request, null, null, locationListener,
						(IBinder) callback));
	}
	public final void removeAllUpdates() throws RemoteException {
		// If a service call throws, the current map is not cleared and later maps are not visited,
		// so their entries survive.
		synchronized (this.listenerRemovals) {
			Iterator it = this.listenerRemovals.values().iterator();
			RemovalListener removal;
			
			while (it.hasNext()) {
				removal = (RemovalListener) it
						.next();
							if (removal != null) {
						this.serviceAccessor.getService().setLocationRequest(
								ParcelHelper.newUpdateRequest(2, null, removal, null, null, null));
					}

			}

			this.listenerRemovals.clear();
		}

		synchronized (this.locationListeners) {
			Iterator holders = this.locationListeners.values().iterator();
			while (holders.hasNext()) {
				LocationListenerHolder listener = (LocationListenerHolder) holders
						.next();
				if (listener != null) {
					
					LocationServiceInterface service = this.serviceAccessor
							.getService();
					zzbc request = ParcelHelper.newUpdateRequest(2, null, null, null, listener, null);
					service.setLocationRequest(request);
				}
			}

			this.locationListeners.clear();
		}

		synchronized (this.intentRemovals) {
			Iterator intentListeners = this.intentRemovals.values().iterator();
			while (intentListeners.hasNext()) {
				PendingIntentListener intentListener = (PendingIntentListener) intentListeners
						.next();
				if (intentListener != null) {
					LocationServiceInterface service = this.serviceAccessor
							.getService();
					// Intent-based entries go out as fused updates through setFusedLocationUpdate,
					// unlike the other two maps.
					zzl fusedLocationUpdate = ParcelHelper.newFusedUpdate(2, null, intentListener, null);
					service.setFusedLocationUpdate(fusedLocationUpdate);
				}
			}

			this.intentRemovals.clear();
		}
	}
	public final void disableMockMode() throws RemoteException {
		// Skips the connection check and the service call entirely when mock mode is already off.
		if (this.mockMode) {
			this.serviceAccessor.client.checkConnected();
			this.serviceAccessor.getService().setMockMode(false);
			this.mockMode = false;
		}
	}

  public LocationListenerRegistry(Context context, ServiceAccessor serviceAccessor) {
    this.serviceAccessor = serviceAccessor;
  }
}
