/*
 * The server's answer to cancelling an order: only its state, null when absent.
 */
package com.app.tgtg.model.remote

import com.app.tgtg.model.remote.order.CancelOrderState
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CancelOrderResponse(
    var state: CancelOrderState? = null
)
