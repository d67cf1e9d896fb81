/*
 * Suspending job that shades the Huawei map around the user's location: invoke fills in a default
 * radius and, when needed, a fetched location, then update rebuilds the shading polygon and
 * resizes the overlay.
 */
package app.browse.map

import android.content.Context
import androidx.core.content.ContextCompat
import com.app.tgtg.R
import com.huawei.hms.maps.model.LatLng
import com.huawei.hms.maps.model.Polygon
import com.huawei.hms.maps.model.PolygonOptions
import kotlinx.coroutines.CoroutineScope

class BrowsePolygonUpdate(
    private val owner: BrowseMapHuawei
) : suspend (CoroutineScope) -> Unit {

    // Darkens the map outside a circular hole around the location
    private fun update(location: LatLng?) {
        // Both values are force-unwrapped, so locationHelper must already be set and invoke must
        // run first to supply radiusKm.
        val helper = owner.locationHelper!!
        val radius = owner.radiusKm!!
        // A null location gives null options, so no new polygon is drawn and the old one is still
        // removed below.
        owner.polygonOptions = if (location == null) null else PolygonOptions()
            .fillColor(ContextCompat.getColor(helper.context as Context, R.color.translucent_black_browse))
            .addAll(helper.outerPoints())
            .addHole(helper.holePoints(location, radius.toInt()))
            .strokeWidth(0.0f)

        var polygon: Polygon? = null
        val map = owner.map
        val options = owner.polygonOptions
        if (map != null && options != null) {
            polygon = map.addPolygon(options)
        }

        // The old polygon is removed only after the new one has been added.
        owner.polygon?.remove()
        owner.polygon = polygon

        owner.overlay?.setRadius(owner.radiusKm!!)
    }

    override suspend fun invoke(scope: CoroutineScope) {
        if (owner.radiusKm == null) {
            owner.radiusKm = owner.defaultRadius
        }
        if (owner.currentLatLng == null) {
            val locationInfo = owner.fetchUserLocation()
            owner.currentLatLng = locationInfo?.latLngHuawei
        }
        update(owner.currentLatLng)
    }
}
