/*
 * Completes a suspended location request from fused location updates. The first result or an
 * unavailability report unregisters this callback and resumes the waiting coroutine with a
 * position or with null.
 */
package app.biodata

import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class GoogleLocationCallback(
    private val manager: LocationManagerGoogle,
    private val continuation: CancellableContinuation<LatLng?>
) : LocationCallback() {

    override fun onLocationAvailability(locationAvailability: LocationAvailability) {
        if (!locationAvailability.isLocationAvailable) {
            manager.fusedLocationClient.removeLocationUpdates(this)

            // The isActive check stops a second resume, which would throw, and skips a coroutine
            // that was already cancelled.
            if (continuation.isActive) {
                continuation.resume(null)
            }
        }
    }

    override fun onLocationResult(locationResult: LocationResult) {
        manager.fusedLocationClient.removeLocationUpdates(this)

        // The position is stored on the manager before resuming, so readers of currentLocation see
        // it.
        manager.currentLocation = manager.toLatLng(locationResult.lastLocation)

        if (continuation.isActive) {
            continuation.resume(manager.currentLocation)
        }
    }
}
