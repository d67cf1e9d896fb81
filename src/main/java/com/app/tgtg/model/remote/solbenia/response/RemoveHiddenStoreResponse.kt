/*
 * Serializable response with one mutable state string; its null default lets decoding succeed when
 * the field is absent.
 */
package com.app.tgtg.model.remote.solbenia.response

import kotlinx.serialization.Serializable

@Serializable
data class RemoveHiddenStoreResponse(
    var state: String? = null
)
