/*
 * Poll request for a pending e-mail login, sending the email and the polling id. The device type
 * defaults to ANDROID.
 */
package com.app.tgtg.model.remote.user.requests

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AuthByRequestPollingIdRequest(
    @SerialName("device_type") var deviceType: String = "ANDROID",
    var email: String? = null,
    @SerialName("request_polling_id") var pollingId: String? = null
)
