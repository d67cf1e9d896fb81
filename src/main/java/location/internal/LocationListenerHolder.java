/*
 * Wraps a ListenerKey; the registry keeps one per key and clears the wrapped fields on removal.
 */
package location.internal;

import api.internal.ListenerKey;
import location.FusedLocationListener;
import location.ListenerBase;

public final class LocationListenerHolder extends ListenerBase{
	public final ListenerKey<FusedLocationListener> listenerHolder;

	public LocationListenerHolder(ListenerKey<FusedLocationListener> listenerHolder) {
		this.listenerHolder = listenerHolder;
	}
}
