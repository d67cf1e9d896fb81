/*
 * Request body for email login, with a device type and an optional email and password.
 */
package com.app.tgtg.model.remote.user.requests

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * deviceType has no default here, so every caller must pass it.
 */
@Serializable
data class LoginByEmailRequest(
    @SerialName("device_type")
    var deviceType: String,

    @SerialName("email")
    var email: String? = null,

    @SerialName("password")
    var password: String? = null
)
