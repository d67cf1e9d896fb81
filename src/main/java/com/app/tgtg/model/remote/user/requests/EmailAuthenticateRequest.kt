/*
 * Request body for email authentication, holding a device type and an optional email.
 */
package com.app.tgtg.model.remote.user.requests

import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class EmailAuthenticateRequest(

    /**
     * Device Type
     */
    @Required
    @SerialName("device_type")
    var deviceType: String? = "ANDROID",

    @SerialName("email")
    var email: String? = null
)
