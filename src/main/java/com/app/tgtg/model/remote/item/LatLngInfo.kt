/*
 * A latitude and longitude pair that moves between JSON, Android parcels and both map SDKs. The
 * two getters build a fresh LatLng for the Google or the Huawei map library on every read, so they
 * always reflect the current fields, and parceling goes through ModelJson with this class's
 * serializer.
 */
package com.app.tgtg.model.remote.item

import android.os.Parcel
import android.os.Parcelable
import com.app.tgtg.model.remote.ModelJson
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A point on the map; the JSON form is {"latitude":..,"longitude":..}.
 */
@Serializable
data class LatLngInfo(
    var latitude: Double = 0.0,
    var longitude: Double = 0.0
) : Parcelable {
    val latLngGoogle: com.google.android.gms.maps.model.LatLng
        get() = com.google.android.gms.maps.model.LatLng(latitude, longitude)

    val latLngHuawei: com.huawei.hms.maps.model.LatLng
        get() = com.huawei.hms.maps.model.LatLng(latitude, longitude)

    // The parcel carries the JSON form, as for the other models passed in intents.
    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) = ModelJson.writeJson(out, serializer(), this)

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LatLngInfo> = ModelJson.creator(serializer())
    }
}
