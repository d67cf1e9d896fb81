/*
 * Pairs an authorization payload with its payment provider, both required, and an optional saved
 * payment method token.
 */
package com.app.tgtg.model.remote.order

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Authorization(
    @SerialName("authorization") var authorizationPayload: AuthorizationPayload,
    @SerialName("payment_provider") var paymentProvider: String,
    @SerialName("saved_payment_method_identifier") var savedPaymentToken: String? = null
)
