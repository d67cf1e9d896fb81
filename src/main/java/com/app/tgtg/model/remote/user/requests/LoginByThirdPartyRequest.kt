/*
 * Login through a third-party provider, sending its access token and provider name. The device
 * type defaults to ANDROID.
 */
package com.app.tgtg.model.remote.user.requests

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LoginByThirdPartyRequest(
    @SerialName("access_token") var accessToken: String? = null,
    @SerialName("device_type") var deviceType: String = "ANDROID",
    var provider: String? = null
)
