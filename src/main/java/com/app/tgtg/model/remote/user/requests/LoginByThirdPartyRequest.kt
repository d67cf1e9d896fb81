package com.app.tgtg.model.remote.user.requests

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LoginByThirdPartyRequest(
    @SerialName("access_token") var accessToken: String? = null,
    var provider: String? = null,
    var source: String? = null,
    @SerialName("device_type") var deviceType: String = "ANDROID"
)
