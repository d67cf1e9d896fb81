/*
 * A country as ISO code and display name; the JSON key name maps onto countryName.
 */
package com.app.tgtg.model.remote.item

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PickupCountry(
    @SerialName("iso_code") var isoCode: String? = null,
    @SerialName("name") var countryName: String? = null
)
