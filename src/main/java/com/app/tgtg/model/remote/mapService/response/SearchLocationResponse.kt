/*
 * Serializable response wrapping an optional list of Locations, left null when the field is
 * absent.
 */
package com.app.tgtg.model.remote.mapService.response

import com.app.tgtg.model.remote.mapService.Locations
import kotlinx.serialization.Serializable

@Serializable
data class SearchLocationResponse(
    var locations : List<Locations> ?= null
)
