/*
 * An average overall rating with its monthCount; both read as zero when absent.
 */
package com.app.tgtg.model.remote.item

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AverageRating(
    @SerialName("average_overall_rating") var rating: Double = 0.0,
    @SerialName("month_count") var monthCount: Int = 0
)
