/*
 * Carries a refresh token under refresh_token; setToken fills it in place and returns the same
 * object for chaining.
 */
package com.app.tgtg.model.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RefreshToken(
    @SerialName("refresh_token") var token: String? = null
) {
    fun setToken(token: String): RefreshToken {
        this.token = token
        return this
    }
}
