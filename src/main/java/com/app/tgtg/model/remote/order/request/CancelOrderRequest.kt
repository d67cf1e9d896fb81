/*
 * Body for cancelling an order; the reason id defaults to "1".
 */
package com.app.tgtg.model.remote.order.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CancelOrderRequest(
    @SerialName("cancel_reason_id") var cancelReasonId: String = "1"
)
