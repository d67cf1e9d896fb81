/*
 * Account deletion request body; both the advertising id and the Firebase token may be null.
 */
package com.app.tgtg.model.remote.privacy

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DeleteUserRequest(
    @SerialName("advertising_id") var advertisingId: String? = null,
    @SerialName("firebase_token") var firebaseToken: String? = null
)
