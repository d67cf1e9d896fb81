/*
 * Identifies the requested bucket by type string and display type; both are optional, and
 * displayType is serialized as display_type.
 */
package com.app.tgtg.model.remote.discover.request

import com.app.tgtg.activities.tabdiscover.model.buckets.SupportedBucketsDisplayTypes
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SingleBucketType(
    val type: String? = null,
    @SerialName("display_type")
    val displayType: SupportedBucketsDisplayTypes? = null
)
