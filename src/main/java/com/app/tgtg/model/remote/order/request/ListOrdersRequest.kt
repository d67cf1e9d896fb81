/*
 * Asks for a user's orders one page at a time, defaulting to offset 0 and limit 20.
 */
package com.app.tgtg.model.remote.order.request

import com.app.tgtg.model.remote.item.requests.Paging
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ListOrdersRequest(
    @SerialName("user_id") var userId: String? = null,
    var paging: Paging = Paging()
)
