/*
 * Request body asking for every discover bucket around origin within radius; supportedBuckets
 * tells the server which bucket kinds to send.
 */
package com.app.tgtg.model.remote.discover.request

import com.app.tgtg.model.remote.item.LatLngInfo
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DiscoverAllBucketsRequest(
    var origin: LatLngInfo? = null,
    var radius: Double = 0.0,
    @SerialName("supported_buckets") var supportedBuckets: List<SupportedBucket> =  emptyList(),
    @SerialName("user_id") var userId: String? = null,
    var locale: String? = null,
    @SerialName("debug_mode") var debugMode: Boolean = false
)
