/*
 * Request body carrying a single required would_buy_again flag, written to JSON by
 * kotlinx.serialization.
 */
package com.app.tgtg.model.remote.order.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class WouldBuyAgainRequest(
    @SerialName("would_buy_again") var wouldBuyAgain: Boolean
)
