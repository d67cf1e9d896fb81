/*
 * Serializable request entry pairing an optional bucket type with optional display types.
 */
package com.app.tgtg.model.remote.discover.request

import com.app.tgtg.activities.tabdiscover.model.buckets.SupportedBucketsDisplayTypes
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both fields default to null, so either key may be absent when decoding.
 */
@Serializable
data class SupportedBucket(
    val type: String? = null,
    @SerialName(value = "display_types")
    val displayTypes: ArrayList<SupportedBucketsDisplayTypes>? = null
)
