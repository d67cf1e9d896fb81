package com.app.tgtg.model.remote.item

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A point on the map; the JSON form is {"latitude":..,"longitude":..}.
 */
@Serializable
data class LatLngInfo(
    var latitude: Double = 0.0,
    var longitude: Double = 0.0
) {
    val latLngGoogle: com.google.android.gms.maps.model.LatLng
        get() = com.google.android.gms.maps.model.LatLng(latitude, longitude)

    val latLngHuawei: com.huawei.hms.maps.model.LatLng
        get() = com.huawei.hms.maps.model.LatLng(latitude, longitude)
}
