/*
 * Bridges one Huawei location-update request to a suspended coroutine. Either callback unregisters
 * itself from the manager's fused client and resumes the waiting continuation with the newest
 * location, or with null when location becomes unavailable.
 */
package app.biodata

import com.huawei.hms.location.LocationAvailability
import com.huawei.hms.location.LocationCallback
import com.huawei.hms.location.LocationResult
import com.huawei.hms.maps.model.LatLng
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

internal class LocationUpdateCallback(
    private val manager: LocationManagerHuawei,
    private val continuation: CancellableContinuation<LatLng?>
) : LocationCallback() {
    override fun onLocationAvailability(availability: LocationAvailability?) {
        if (availability?.isLocationAvailable == false) {
            manager.fusedLocationClient.removeLocationUpdates(this)
            // The isActive check skips a continuation that was cancelled or already resumed by the
            // other callback.
            continuation.takeIf { it.isActive }
                ?.resume(value = null)
        }
    }

    override fun onLocationResult(result: LocationResult?) {
        manager.fusedLocationClient.removeLocationUpdates(this)
        if (result != null && result.lastLocation != null) {
            manager.currentLocation = manager.run { result.lastLocation.toLatLng() }
        }
        // Without a new fix, this returns the manager's previously stored currentLocation, which
        // may be null.
        continuation.takeIf { it.isActive }
            ?.resume(value = manager.currentLocation)
    }

}
