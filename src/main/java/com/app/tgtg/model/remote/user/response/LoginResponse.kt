/*
 * Holds the decoded login reply: both tokens, the startup data, an optional user count and the
 * access token lifetime in seconds.
 */
package com.app.tgtg.model.remote.user.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Keys without defaults must be present in the JSON or decoding fails; only user_count may be
 * missing, leaving null.
 */
@Serializable
data class LoginResponse(
    @SerialName("access_token")
    var accessToken: String,
    @SerialName("refresh_token")
    var refreshToken: String,

    @SerialName("startup_data")
    var startupData: StartupResponse,

    @SerialName("user_count")
    var userCount: Int? = null,

    @SerialName("access_token_ttl_seconds")
    var accessTokenTtlSeconds: Long,
)
