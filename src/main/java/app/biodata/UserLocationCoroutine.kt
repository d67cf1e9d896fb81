/*
 * Resolves the user's coordinates from the stored location tag. For "Your location" it reads a
 * live fix from the Huawei manager. For "Selected location" it returns the saved latitude and
 * longitude. Any other tag throws LocationUnavailableException.
 */
package app.biodata

import android.util.Log
import com.app.tgtg.model.remote.item.LatLngInfo
import com.huawei.hms.maps.model.LatLng
import exceptions.LocationUnavailableException
import app.auth.toLatLngInfo

internal suspend fun LocationManagerHuawei.getUserLocation(): LatLngInfo {
    when {
        AppPreferences.getLocationTag().equals(
            "Your location", ignoreCase = true
        ) -> {
            if (this.isReady()) {
                var latLng: LatLng? = null
                // Any failure of the live lookup is logged and rethrown as
                // LocationUnavailableException.
                kotlin.runCatching {
                    latLng = this.getCurrentLocationAsync(false)
                }.onFailure {
                    Log.d("LocationManagerHuawei", "Throw -> ${it.cause}, ${it.message}, ${it.stackTrace} ")
                    throw LocationUnavailableException(isResolvable = !this.isReady())
                }
                Log.d("LocationManagerHuawei", "getUserLocation: LatLng -> $latLng")
                // A fix is saved on the manager and also stored as the selected location. A null
                // fix returns LatLngInfo(0.0, 0.0) and saves nothing.
                return latLng?.also { this.saveLocation(it) }?.toLatLngInfo()?.also {
                    AppPreferences.saveSelectedLocation(it.latitude, it.longitude)
                } ?: LatLngInfo(0.0, 0.0)
            } else {
                throw LocationUnavailableException(isResolvable = !this.isReady())
            }
        }
        AppPreferences.getLocationTag().equals(
            "Selected location", ignoreCase = true
        ) -> {
            return LatLngInfo(
                AppPreferences.getSelectedLatitude(), AppPreferences.getSelectedLongitude()
            )
        }
        else -> throw LocationUnavailableException(isResolvable = false)
    }
}
