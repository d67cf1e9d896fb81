/*
 * Login by request token. Email, name and token are optional, and the device type defaults to
 * ANDROID.
 */
package com.app.tgtg.model.remote.user.requests

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AuthByRequestTokenRequest(
    @SerialName("device_type") var deviceType: String = "ANDROID",
    var email: String? = null,
    var name: String? = null,
    @SerialName("request_token") var token: String? = null
)
