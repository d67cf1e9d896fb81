/*
 * Carries a device type, web-to-app login token and user id as snake_case JSON fields.
 */
package com.app.tgtg.model.remote.user.requests

import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Token and user id must be passed by the caller, while device type defaults to ANDROID.
 */
@Serializable
data class DirectWebToAppLoginRequest(

    @Required
    @SerialName("device_type")
    var deviceType: String? = "ANDROID",

    @SerialName("direct_web_to_app_login_token")
    var directWebToAppLoginToken: String,

    @SerialName("user_id")
    var userId: String
)
