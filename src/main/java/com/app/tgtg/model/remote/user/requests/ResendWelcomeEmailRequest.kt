/*
 * Request to resend the welcome e-mail for the required user id.
 */
package com.app.tgtg.model.remote.user.requests

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ResendWelcomeEmailRequest(
    @SerialName("user_id") var userId: String
)
