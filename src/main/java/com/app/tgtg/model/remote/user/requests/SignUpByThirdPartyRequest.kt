/*
 * Third-party sign-up body with access token, provider and country. The newsletter and push
 * opt-ins are both off by default, whereas the e-mail sign-up request defaults push to on.
 */
package com.app.tgtg.model.remote.user.requests

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SignUpByThirdPartyRequest(
    @SerialName("access_token") var accessToken: String? = null,
    @SerialName("device_type") var deviceType: String = "ANDROID",
    var provider: String? = null,
    @SerialName("country_id") var countryId: String? = null,
    @SerialName("newsletter_opt_in") var newsletterOptIn: Boolean = false,
    @SerialName("push_notification_opt_in") var pushNotificationOptIn: Boolean = false
)
