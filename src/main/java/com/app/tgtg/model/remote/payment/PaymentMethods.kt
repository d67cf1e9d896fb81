package com.app.tgtg.model.remote.payment

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One way to pay: a payment method the provider offers, or a card the user saved (providerType tells which).
 */
@Serializable
data class PaymentMethods(
    @SerialName("payment_type") var paymentType: PaymentType = PaymentType.CREDITCARD,
    @SerialName("payment_provider") var paymentProvider: String? = null,
    @SerialName("type") var providerType: String? = null,
    @SerialName("adyen_api_payload") var adyenPayload: String? = null,
    @SerialName("identifier") var cardIdentifier: String? = null,
    @SerialName("status") var cardStatus: CardStatus? = null,
    @SerialName("display_value") var lastFourDigits: String? = null
)
