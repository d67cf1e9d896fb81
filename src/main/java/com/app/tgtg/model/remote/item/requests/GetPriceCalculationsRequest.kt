/*
 * Asks for price calculations for a user, with or without taxes; includeTaxes defaults to false.
 */
package com.app.tgtg.model.remote.item.requests

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GetPriceCalculationsRequest(
    @SerialName("include_taxes") var includeTaxes: Boolean = false,
    @SerialName("user_id") var userId: String? = null
)
