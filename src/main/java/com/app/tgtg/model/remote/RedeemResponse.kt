/*
 * The server's answer to redeeming an order: only its state, null when absent.
 */
package com.app.tgtg.model.remote

import com.app.tgtg.model.remote.order.RedeemState
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RedeemResponse(
    var state: RedeemState? = null
)
