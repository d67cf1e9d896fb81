/*
 * An image reference: its current URL and picture id, each null when absent.
 */
package com.app.tgtg.model.remote.item

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Picture(
    @SerialName("current_url") var currentUrl: String? = null,
    @SerialName("picture_id") var pictureId: String? = null
)
