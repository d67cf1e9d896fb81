/*
 * Holds a state string and its time_of_change, both nullable, read from JSON. It can also travel
 * in a Parcel through ModelJson's writer and creator, both built from the same generated
 * serializer.
 */
package com.app.tgtg.model.remote.order.response

import android.os.Parcel
import android.os.Parcelable
import com.app.tgtg.model.remote.ModelJson
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LatestChange(
    var state: String? = null,
    @SerialName("time_of_change") var timeOfChange: String? = null
) : Parcelable {
    // The parcel carries the JSON form, so every field travels and the order cannot drift.
    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) = ModelJson.writeJson(out, serializer(), this)

    companion object {
        // Android rebuilds a Parcelable through a static field named CREATOR, and @JvmField
        // exposes this companion value as that field.
        @JvmField
        val CREATOR: Parcelable.Creator<LatestChange> = ModelJson.creator(serializer())
    }
}
