/*
 * Body that creates an order for itemCount items, one by default.
 */
package com.app.tgtg.model.remote.order.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CreateOrderRequest(
    @SerialName("item_count") var itemCount: Int = 1
)
