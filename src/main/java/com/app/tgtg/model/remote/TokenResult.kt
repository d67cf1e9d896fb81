/*
 * Holds the access and refresh tokens from a token response; each stays null when the JSON leaves
 * it out.
 */
package com.app.tgtg.model.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TokenResult(
    @SerialName("access_token") var accessToken: String? = null,
    @SerialName("refresh_token") var refreshToken: String? = null
)
