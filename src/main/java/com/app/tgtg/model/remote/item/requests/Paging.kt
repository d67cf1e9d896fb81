package com.app.tgtg.model.remote.item.requests

import kotlinx.serialization.Serializable

/**
 * Which slice of a long list to send: from offset, at most limit entries.
 */
@Serializable
data class Paging(
    var offset: Int = 0,
    var limit: Int = 20
)
