/*
 * Holds an order's id and state; a missing state reads as RESERVED.
 */
package com.app.tgtg.model.remote.order

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The short status of an order while it is being paid (api/order/v6/{id}/status).
 */
@Serializable
data class OrderInfo(
    var state: OrderInfoState = OrderInfoState.RESERVED,
    @SerialName("order_id") var orderId: String? = null
) {
    /**
     * The values state can take; the JSON must name one of them exactly.
     */
    enum class OrderInfoState { RESERVED, PAID, REDEEMED, CANCELLED, ABORTED, USER_ABORTED }
}
