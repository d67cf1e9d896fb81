/*
 * Logs a map location-update analytics event with Was_GPS true, then updates the controller's
 * selected location.
 */
package app.browse.map

import analytics.Analytics
import analytics.AnalyticsEvent

class UpdateLocationAction(private val mapController: BrowseMapHuawei) : Function0<Unit> {
    override fun invoke() {
        Analytics.instance.logEvent(AnalyticsEvent.ACTION_UPDATE_LOCATION_MAP, "Was_GPS", true)
        mapController.updateSelectedLocation()
    }
}
