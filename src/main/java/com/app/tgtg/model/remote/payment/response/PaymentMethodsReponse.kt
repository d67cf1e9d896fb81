package com.app.tgtg.model.remote.payment.response

import com.app.tgtg.model.remote.payment.PaymentMethods
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PaymentMethodsReponse(
    @SerialName("payment_methods") var paymentMethods: List<PaymentMethods> =  emptyList()
)
