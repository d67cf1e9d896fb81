/*
 * One score with the reasons given for it, zero and empty when absent.
 */
package com.app.tgtg.model.remote.order

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Rating(
    var score: Int = 0,
    var reasons: List<String> =  emptyList()
)
