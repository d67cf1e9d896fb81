/*
 * Request to remove a hidden store: storeId must be given, while userId is optional.
 */
package com.app.tgtg.model.remote.solbenia.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RemoveHiddenStoreRequest(
    @SerialName("store_id") var storeId: String,
    @SerialName("user_id") var userId: String? = null
)
