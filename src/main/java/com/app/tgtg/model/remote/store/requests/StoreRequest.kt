/*
 * Store request body in which the user id is required and the origin coordinates are optional.
 */
package com.app.tgtg.model.remote.store.requests

import com.app.tgtg.model.remote.item.LatLngInfo
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class StoreRequest(
    @SerialName("user_id") var userId: String,
    var origin: LatLngInfo? = null
)
