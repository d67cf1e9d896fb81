/*
 * The device push token, sent under push_token, with platform defaulting to ANDROID.
 */
package com.app.tgtg.model.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PushToken(
    @SerialName("push_token") var token: String,
    var platform: String = "ANDROID"
)
