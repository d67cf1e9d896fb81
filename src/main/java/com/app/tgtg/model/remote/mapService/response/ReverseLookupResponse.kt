/*
 * Serializable response holding one optional name, left null when the field is absent.
 */
package com.app.tgtg.model.remote.mapService.response

import kotlinx.serialization.Serializable

@Serializable
data class ReverseLookupResponse(
    var name: String? = null
)
