/*
 * Carries a map's center, bounds, nullable zoom limits, width and height; @JvmOverloads lets Java
 * callers omit trailing arguments.
 */
package app.map

import com.app.tgtg.model.remote.item.LatLngInfo

class MapViewport @JvmOverloads constructor(
        val position: LatLngInfo = LatLngInfo(),
        val bounds: MapBounds = MapBounds(),
        val minZoom: Int? = 0,
        val maxZoom: Int? = 0,
        val width: Int = 0,
        val height: Int = 0
)
