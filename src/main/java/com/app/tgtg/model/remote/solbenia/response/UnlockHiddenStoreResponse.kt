/*
 * Same shape as the remove response: a serializable holder whose optional state string defaults to
 * null.
 */
package com.app.tgtg.model.remote.solbenia.response

import kotlinx.serialization.Serializable

@Serializable
data class UnlockHiddenStoreResponse(
    var state: String? = null
)
