package com.app.tgtg.model.remote.order

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * What the app hands the server to authorize a payment; type names the provider payload kind.
 */
@Serializable
data class AuthorizationPayload(
    @SerialName("payment_method_id") var paymentMethodId: String? = null,
    @SerialName("device_data") var deviceData: String? = null,
    @SerialName("save_payment_method") var savePaymentMethod: Boolean = false,
    @SerialName("payment_type") var paymentType: String? = null,
    var type: String? = null,
    var payload: String? = null,
    @SerialName("return_url") var returnUrl: String? = null,
    @SerialName("browser_info") var browserInfo: String? = null,
    @SerialName("biometrics_token") var biometricsToken: String? = null,
    @SerialName("store_card_identifier") var storeCardIdentifier: String? = null
) {
    /** Whether the card is to be kept for later purchases. */
    val storePaymentCard: Boolean
        get() = savePaymentMethod
}
