/*
 * The pickup window's start and end as strings; Item.isPickupOpen parses them as ISO instants.
 */
package com.app.tgtg.model.remote.item

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PickupInterval(
    @SerialName("start") var intervalStart: String? = null,
    @SerialName("end") var intervalEnd: String? = null
)
