/*
 * A bare latitude and longitude pair, each zero when absent.
 */
package com.app.tgtg.model.remote.mapService

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GeoLocation(
    var latitude: Double = 0.0,
    var longitude: Double = 0.0
)
