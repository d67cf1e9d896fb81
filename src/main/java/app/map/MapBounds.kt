/*
 * Holds two LatLngInfo corners and converts them into either Google or Huawei LatLngBounds, so one
 * bounds value can serve both map SDKs.
 */
package app.map

import com.app.tgtg.model.remote.item.LatLngInfo
import com.google.android.gms.maps.model.LatLngBounds

class MapBounds(
        val southWest: LatLngInfo = LatLngInfo(),
        val northEast: LatLngInfo = LatLngInfo()
) {
    /**
     * Both converters pass the two corners through the SDK's bounds builder, which produces a box
     * spanning every included point.
     */
    fun toGoogleBounds(): LatLngBounds {
        val builder = LatLngBounds.Builder()
            .include(southWest.latLngGoogle)
            .include(northEast.latLngGoogle)
        return builder.build()
    }

    fun toHuaweiBounds(): com.huawei.hms.maps.model.LatLngBounds {
        return com.huawei.hms.maps.model.LatLngBounds.builder()
            .include(southWest.latLngHuawei)
            .include(northEast.latLngHuawei)
            .build()
    }
}
