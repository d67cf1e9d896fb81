/*
 * Body that sets or clears a favourite; isFavorite has no default and must be given.
 */
package com.app.tgtg.model.remote.item.requests

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SetFavoriteRequest(
    @SerialName("is_favorite") var isFavorite: Boolean
)
