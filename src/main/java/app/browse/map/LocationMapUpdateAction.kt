/*
 * Records a GPS-based map location update in analytics, then has the Google map refit its bounds.
 */
package app.browse.map

import analytics.Analytics
import analytics.AnalyticsEvent

class LocationMapUpdateAction(private val browseMap: BrowseMapGoogle) : () -> Unit {

    override fun invoke() {
        Analytics.trackEvent(AnalyticsEvent.ACTION_UPDATE_LOCATION_MAP, "Was_GPS", true)
        browseMap.updateMapBounds()
    }
}
