/*
 * Notifier that carries one LocationAvailability value and, when handed a listener object, casts
 * it to FusedLocationListener and passes the value on; finishing needs no cleanup.
 */
package location.internal;

import api.internal.ListenerKey;
import com.google.android.gms.location.LocationAvailability;
import location.FusedLocationListener;

public final class AvailabilityNotifier implements ListenerKey.Notifier {
	public final LocationAvailability availability;

	@Override
	public final void notifyListener(Object obj) {
		((FusedLocationListener) obj).onLocationAvailability(availability);
	}

	@Override
	public final void onFinished() {}

	public AvailabilityNotifier(LocationAvailability availability) {
		this.availability = availability;
	}
}
