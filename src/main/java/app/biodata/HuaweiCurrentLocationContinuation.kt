/*
 * Does the same for Huawei, running one lookup through LocationManagerHuawei. On the main thread
 * it either passes the position to the consumer as a LatLngInfo or runs the failure action. A null
 * listener drops that outcome.
 */
package app.biodata

import java.util.function.Consumer
import com.app.tgtg.model.remote.item.LatLngInfo
import com.huawei.hms.maps.model.LatLng
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class HuaweiCurrentLocationContinuation(
    private val manager: LocationManagerHuawei,
    private val useLastLocation: Boolean,
    private val useCallback: Consumer<LatLngInfo>?,
    private val onFailure: Runnable?
) {

    suspend fun run() {
        // Any exception thrown by the lookup, including those from the blocking wait it declares,
        // becomes null here and follows the failure path.
        val locationHuawei = runCatching {
            manager.getCurrentLocationAsync(useLastLocation)
        }.getOrNull()

        if (locationHuawei != null) {
            withContext(Dispatchers.Main) {
                DeliverHuaweiLocation(useCallback, locationHuawei, manager).run()
            }
        } else {
            withContext(Dispatchers.Main) {
                NotifyHuaweiFailure(onFailure).run()
            }
        }
    }

    private class DeliverHuaweiLocation(
        private val callback: Consumer<LatLngInfo>?,
        private val lng: LatLng,
        private val manager: LocationManagerHuawei
    ) {
        fun run() {
            callback?.accept(LatLngInfo(lng.latitude, lng.longitude))
        }
    }

    private class NotifyHuaweiFailure(private val onFailure: Runnable?) {
        fun run() {
            onFailure?.run()
        }
    }
}
