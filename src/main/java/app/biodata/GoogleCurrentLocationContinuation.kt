/*
 * Runs one location lookup on the Google manager and reports the outcome on the main thread. A
 * found position is handed to the consumer as a LatLngInfo, while a missing one runs the failure
 * action. Either listener may be null, in which case that outcome is dropped.
 */
package app.biodata

import java.util.function.Consumer
import com.app.tgtg.model.remote.item.LatLngInfo
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class GoogleCurrentLocationContinuation(
    private val manager: LocationManagerGoogle,
    private val useLastLocation: Boolean,
    private val useCallback: Consumer<LatLngInfo>?,
    private val onFailure: Runnable?
) {

    suspend fun run() {
        // runCatching turns any exception from the lookup into null, so errors take the same
        // failure path as an absent fix.
        val locationGoogle = runCatching {
            manager.getCurrentLocationAsync(useLastLocation)
        }.getOrNull()

        if (locationGoogle != null) {
            withContext(Dispatchers.Main) {
                DeliverGoogleLocation(useCallback, locationGoogle, manager).run()
            }
        } else {
            withContext(Dispatchers.Main) {
                NotifyGoogleFailure(onFailure).run()
            }
        }
    }

    private class DeliverGoogleLocation(
        private val callback: Consumer<LatLngInfo>?,
        private val lng: LatLng,
        private val manager: LocationManagerGoogle
    ) {
        fun run() {
            callback?.accept(LatLngInfo(lng.latitude, lng.longitude))
        }
    }

    private class NotifyGoogleFailure(private val onFailure: Runnable?) {
        fun run() {
            onFailure?.run()
        }
    }
}
