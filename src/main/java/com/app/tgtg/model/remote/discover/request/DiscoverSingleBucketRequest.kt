/*
 * Serializable request body for one discover bucket page; every field defaults to null, and userId
 * and bucketType serialize under the keys user_id and bucket.
 */
package com.app.tgtg.model.remote.discover.request

import com.app.tgtg.model.remote.item.LatLngInfo
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DiscoverSingleBucketRequest (
    val origin: LatLngInfo? = null,
    val radius: Double? = null,
    @SerialName("user_id")
    val userId: String? = null,
    val paging: SingleBucketPaging? = null,
    @SerialName("bucket")
    val bucketType: SingleBucketType? = null
)
