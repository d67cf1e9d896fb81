/*
 * Wraps a response that carries exactly one discover bucket; the key is required.
 */
package com.app.tgtg.model.remote.discover.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DiscoverSingleBucketResponse(
    var bucket: DiscoverBucket
)
