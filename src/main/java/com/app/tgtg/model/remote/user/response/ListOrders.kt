/*
 * Decoded response carrying one batch of orders, with the current time and a more-results flag.
 */
package com.app.tgtg.model.remote.user.response

import com.app.tgtg.model.remote.Order
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The orders field has no default, so decoding fails when the input lacks it.
 */
@Serializable
data class ListOrders(
    @SerialName("current_time") var currentTime: String?= null,
    @SerialName("has_more") var hasMore: Boolean?= null,
    var orders : ArrayList<Order>
)
