/*
 * Upload result holding the returned URL strings, an empty array when none are sent.
 */
package com.app.tgtg.model.remote.support.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SupportPictureUploadResponse(
    var urls: Array<String> =  arrayOf()
)
