/*
 * Serializable payload naming a stored payment method, with type defaulting to scheme.
 */
package com.app.tgtg.model.remote.payment

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@Serializable
data class AdyenCustomPayload(
    val type: String = "scheme",
    val storedPaymentMethodId: String
) {
    /**
     * Uses default Json settings, which leave out type while it still equals its default.
     */
    fun toJson() = Json.encodeToString(serializer(), this)
}
