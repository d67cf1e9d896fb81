/*
 * Notifier holding one LocationResult; notifyListener casts its argument to FusedLocationListener
 * and passes the result, and onFinished has nothing to release.
 */
package location.internal;

import api.internal.ListenerKey;
import com.google.android.gms.location.LocationResult;
import location.FusedLocationListener;

public final class LocationResultNotifier implements ListenerKey.Notifier {
	public final LocationResult result;

	@Override
	public final void notifyListener(Object obj) {
		((FusedLocationListener) obj).onLocationResult(result);
	}

	@Override
	public final void onFinished() {}

	public LocationResultNotifier(LocationResult result) {
		this.result = result;
	}
}
