/*
 * Response naming a saved payment method and a payment id. identifier() simply returns
 * savedPaymentMethodIdentifier, which is null if it was not sent.
 */
package com.app.tgtg.model.remote.payment.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BiometricsResponse(
    @SerialName("saved_payment_method_identifier") var savedPaymentMethodIdentifier: String? = null,
    @SerialName("payment_id") var paymentId: String? = null
) {
    /** The saved card's identifier: the key alias its biometrics unlock. */
    fun identifier(): String? = savedPaymentMethodIdentifier
}
