/*
 * A postal address as the JSON gives it; every part may be null, and the country comes as a nested
 * object with ISO code and name.
 */
package com.app.tgtg.model.remote.item

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Address(
    @SerialName("address_line") var streetAddress: String? = null,
    var city: String? = null,
    @SerialName("country") var pickupCountry_: PickupCountry? = null,
    var county: String? = null,
    @SerialName("postal_code") var postalCode: String? = null,
    @SerialName("state_or_province") var stateOrProvince: String? = null
)
