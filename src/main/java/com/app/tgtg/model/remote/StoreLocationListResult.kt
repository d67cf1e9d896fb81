/*
 * Holds the store locations a response lists and derives the map points of those that carry
 * coordinates, skipping locations without one.
 */
package com.app.tgtg.model.remote

import com.app.tgtg.model.remote.item.StoreLocation
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class StoreLocationListResult(
    var locations: List<StoreLocation> =  emptyList()
) {
    /** The stores' points. */
    val info: List<com.app.tgtg.model.remote.item.LatLngInfo> get() = locations.mapNotNull { it.latLngInfo }
}
