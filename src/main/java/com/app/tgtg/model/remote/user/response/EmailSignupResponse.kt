/*
 * Reply to an e-mail sign-up: a state string, a polling id and possibly a login response, each
 * null when absent.
 */
package com.app.tgtg.model.remote.user.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class EmailSignupResponse(
    var state: String? = null,
    @SerialName("polling_id") var pollingId: String? = null,
    @SerialName("login_response") var loginResponse: LoginResponse? = null
)
