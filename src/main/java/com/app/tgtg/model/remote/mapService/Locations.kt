/*
 * One location result: an id, address text, coordinates and a type string, all optional.
 */
package com.app.tgtg.model.remote.mapService

import com.app.tgtg.model.remote.item.LatLngInfo
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Locations(
    var id: String? = null,
    var address: String? = null,
    var location: LatLngInfo? = null,
    var type: String? = null
)
