/*
 * Draws the shade outside the search circle: it fills in a default radius and the user's location
 * when they are missing, cuts the circle as a hole, replaces the previous shade and updates the
 * overlay radius.
 */
package app.browse.map

import androidx.core.content.ContextCompat
import com.app.tgtg.R
import com.google.android.gms.maps.model.PolygonOptions

suspend fun BrowseMapGoogle.polygonUpdateCoroutine() {
    if(radiusKm == null) {
        radiusKm = defaultRadius
    }
    if(userLatLng == null) {
        userLatLng = fetchUserLocation()?.latLngGoogle
    }
    val helper = geoHelper!!
    val center = userLatLng
    // The radius is truncated to whole kilometres, so 8.045 becomes 8.
    val radius = radiusKm!!.toInt()
    // Translucent overlay over the outer bounds, with the search circle cut out as a hole
    polygonOptions = if (center == null) null else PolygonOptions()
        .fillColor(ContextCompat.getColor(helper.context, R.color.translucent_black_browse))
        .addAll(helper.outerBounds())
        .addHole(helper.circlePoints(center, radius))
        .strokeWidth(0f)
    val polygon = polygonOptions?.let { googleMap?.addPolygon(it) }
    // The old shade is removed even when no location gives a new one.
    selectedMarker?.remove()
    selectedMarker = polygon
    overlayView?.setRadius(radiusKm!!)
}
