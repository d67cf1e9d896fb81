/*
 * One serializable entry pairing a provider name with its payment type strings.
 */
package com.app.tgtg.model.remote.payment.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The braintreeSdkVersion is optional and defaults to null when not given.
 */
@Serializable
data class PaymentMethodsRequestItem(
    @SerialName("provider")
val provider: String,
    @SerialName("payment_types")
val payment_types: List<String>,
    @SerialName("braintree_client_sdk_version") val braintreeSdkVersion: Int? = null,

)
