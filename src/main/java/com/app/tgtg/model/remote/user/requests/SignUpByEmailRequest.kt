package com.app.tgtg.model.remote.user.requests

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Signing up by email: the server answers WAIT with a polling id and mails a PIN to the address.
 */
@Serializable
data class SignUpByEmailRequest(
    var email: String? = null,
    var name: String? = null,
    @SerialName("country_id") var countryId: String? = null,
    @SerialName("newsletter_opt_in") var newsletterOptIn: Boolean = false,
    @SerialName("push_notification_opt_in") var pushNotificationOptIn: Boolean = true,
    @SerialName("device_type") var deviceType: String = "ANDROID"
)
