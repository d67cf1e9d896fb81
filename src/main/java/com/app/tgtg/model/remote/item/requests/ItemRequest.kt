/*
 * Request body naming the user and the origin point for an item query; both are optional.
 */
package com.app.tgtg.model.remote.item.requests

import com.app.tgtg.model.remote.item.LatLngInfo
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ItemRequest(
    @SerialName("user_id") var userId: String? = null,
    var origin: LatLngInfo? = null
)
