/*
 * Serializable request body listing supported provider entries, optionally with an SDK version
 * number.
 */
package com.app.tgtg.model.remote.payment.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * supportedTypes must be supplied; braintreeSdkVersion may be omitted.
 */
@Serializable
data class PaymentMethodsRequest(
          @SerialName("supported_types")
          val supportedTypes: ArrayList<PaymentMethodsRequestItem>,
          @SerialName("braintree_client_sdk_version") val braintreeSdkVersion: Int? = null,
)
