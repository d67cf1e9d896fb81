/*
 * Login by an e-mailed PIN: sends the PIN, the email and the polling id under request_polling_id.
 * The device type defaults to ANDROID.
 */
package com.app.tgtg.model.remote.user.requests

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AuthByRequestPinRequest(
    @SerialName("device_type") var deviceType: String = "ANDROID",
    @SerialName("request_polling_id") var session: String? = null,
    @SerialName("request_pin") var pin: String? = null,
    var email: String? = null
)
