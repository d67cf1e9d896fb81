/*
 * Body that starts a payment by wrapping one required Authorization.
 */
package com.app.tgtg.model.remote.order.request

import com.app.tgtg.model.remote.order.Authorization
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CreatePaymentRequest(
    var authorization: Authorization
)
