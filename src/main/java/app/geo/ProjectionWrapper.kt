/*
 * Builds the shade over the browse map: a ring of corner points covering the map, and a 360-point
 * circle marking the search area. Both are converted to LatLng.
 */
package app.geo

import android.content.Context
import com.google.android.gms.maps.model.LatLng
import kotlin.math.asin
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin

/**
 * Map projection helper of the browse map, made for the map's context: the points of the shade
 * drawn over the map outside the search circle.
 */
class ProjectionWrapper(val context: Context) {

    /** The shade's outline: the whole map, corner to corner. */
    fun outerBounds(): List<LatLng> = shadeCorners().map { (lat, lng) -> LatLng(lat, lng) }

    /** The hole in the shade: [radiusKm] around [center]. */
    fun circlePoints(center: LatLng, radiusKm: Int): List<LatLng> =
        circleAround(center.latitude, center.longitude, radiusKm).map { (lat, lng) -> LatLng(lat, lng) }
}

/** The whole map's corners (latitudes short of the poles, where map projections end). */
fun shadeCorners(): List<Pair<Double, Double>> = listOf(
    85.0 to -180.0, 85.0 to 0.0, 85.0 to 179.99, -85.0 to 179.99, -85.0 to 0.0, -85.0 to -180.0
)

/** The points [radiusKm] from a centre on the earth's surface, one per degree of bearing. */
fun circleAround(latitude: Double, longitude: Double, radiusKm: Int): List<Pair<Double, Double>> {
    // Angular distance in radians, using 6371 km as the earth's radius. For example, 10 km gives
    // about 0.00157 rad, so the point due north of a centre on the equator lies at about 0.09°
    // latitude.
    val distance = radiusKm / 6371.0
    val lat = Math.toRadians(latitude)
    val lng = Math.toRadians(longitude)
    return (0 until 360).map { degree ->
        val bearing = Math.toRadians(degree.toDouble())
        // Spherical destination formula: the latitude comes from the start point, angular distance
        // and bearing. The longitude needs the new latitude, so this order is required. A radius
        // of 0 returns the centre 360 times.
        val pointLat = asin(sin(lat) * cos(distance) + cos(lat) * sin(distance) * cos(bearing))
        val pointLng = lng + atan2(sin(bearing) * sin(distance) * cos(lat), cos(distance) - sin(lat) * sin(pointLat))
        Math.toDegrees(pointLat) to Math.toDegrees(pointLng)
    }
}
