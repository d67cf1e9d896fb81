/*
 * A store milestone as a pair of type and value strings.
 */
package com.app.tgtg.model.remote.item

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Milestone(
    val type: String? = null,
    val value: String? = null
)
