/*
 * The answer to a token refresh: both tokens are required in the JSON, and a missing lifetime
 * reads as zero seconds.
 */
package com.app.tgtg.model.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RefreshTokenResult(
    @SerialName("access_token") var accessToken: String,
    @SerialName("refresh_token") var refreshToken: String,
    @SerialName("access_token_ttl_seconds") var accessTokenTtlSeconds: Long = 0
)
