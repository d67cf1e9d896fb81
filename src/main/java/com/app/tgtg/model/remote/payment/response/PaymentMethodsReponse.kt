/*
 * Response listing the payment methods, an empty list when absent, plus optional per-provider
 * data. ProviderResponse names its provider, an empty string by default, and may carry a
 * BrainTreeToken, whose token is itself nullable.
 */
package com.app.tgtg.model.remote.payment.response

import com.app.tgtg.model.remote.payment.PaymentMethods
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PaymentMethodsReponse(
    @SerialName("payment_methods") var paymentMethods: List<PaymentMethods> =  emptyList(),
    @SerialName("provider_response") var providerResponse: List<ProviderResponse>? = null
)

/** What a payment provider needs on the device, e.g. Braintree's client token. */
@Serializable
data class ProviderResponse(
    var provider: String = "",
    @SerialName("braintree_token") var brainTreeToken: BrainTreeToken? = null
)

@Serializable
data class BrainTreeToken(var token: String? = null)
