/*
 * Wraps the list of items a search returns, empty when the key is missing.
 */
package com.app.tgtg.model.remote.item.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ListItemResponse(
    var items: List<Item> =  emptyList()
)
