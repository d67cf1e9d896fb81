/*
 * Money amount with a currency code, parcelled as JSON through ModelJson. Example: minorUnits 1250
 * with decimals 2 means 12.50. Missing fields give zero decimals, zero units and a null currency.
 */
package com.app.tgtg.model.remote.payment

import android.os.Parcel
import android.os.Parcelable
import com.app.tgtg.model.remote.ModelJson
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An amount in minor units (e.g. cents): minorUnits / 10^decimals of currency.
 */
@Serializable
data class Price(
    @SerialName("code") var currency: String? = null,
    var decimals: Int = 0,
    @SerialName("minor_units") var minorUnits: Int = 0
) : Parcelable {
    // The parcel carries the JSON form, so every field travels and the order cannot drift.
    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) = ModelJson.writeJson(out, serializer(), this)

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Price> = ModelJson.creator(serializer())
    }
}
