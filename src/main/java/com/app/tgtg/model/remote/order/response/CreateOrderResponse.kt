/*
 * Result of creating an order: a state, which falls back to SUCCESS when the JSON leaves it out,
 * plus the order, which stays null unless the server sends it.
 */
package com.app.tgtg.model.remote.order.response

import com.app.tgtg.model.remote.Order
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CreateOrderResponse(
    var state: CreateOrderState = CreateOrderState.SUCCESS,
    var order: Order? = null
) {
    enum class CreateOrderState { SUCCESS, SOLD_OUT, SALE_CLOSED, INSUFFICIENT_STOCK, USER_BLOCKED, FAILED }
}
