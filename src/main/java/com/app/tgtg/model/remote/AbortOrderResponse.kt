/*
 * The server's answer to an abort: only its state, null when absent.
 */
package com.app.tgtg.model.remote

import com.app.tgtg.model.remote.order.AbortState
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AbortOrderResponse(
    var state: AbortState? = null
)
