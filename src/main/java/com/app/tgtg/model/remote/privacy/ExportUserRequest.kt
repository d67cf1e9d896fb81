/*
 * Data export request body carrying the email, the advertising id and the Firebase token, all of
 * them nullable.
 */
package com.app.tgtg.model.remote.privacy

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ExportUserRequest(
    var email: String? = null,
    @SerialName("advertising_id") var advertisingId: String? = null,
    @SerialName("firebase_token") var firebaseToken: String? = null
)
