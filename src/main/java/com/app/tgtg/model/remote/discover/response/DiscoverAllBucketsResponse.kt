/*
 * Serializable response holding an optional availability status and the list of discover buckets.
 */
package com.app.tgtg.model.remote.discover.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * buckets has no default, so decoding fails when that key is missing.
 */
@Serializable
data class DiscoverAllBucketsResponse(
    @SerialName(value = "item_availability_status")
    var itemAvailabilityStatus: String? = null,
    @SerialName(value = "buckets")
    var discoverBuckets: ArrayList<DiscoverBucket>
)
