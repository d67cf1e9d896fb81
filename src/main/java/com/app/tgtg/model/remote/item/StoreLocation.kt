/*
 * A store's location: address, free-text information and coordinates; the coordinates are null
 * when the JSON has no location key.
 */
package com.app.tgtg.model.remote.item

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class StoreLocation(
    var address: Address = Address(),
    @SerialName("location_information") var information: String? = null,
    @SerialName("location") var latLngInfo: LatLngInfo? = null
)
