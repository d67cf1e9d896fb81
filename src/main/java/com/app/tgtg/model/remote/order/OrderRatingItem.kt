package com.app.tgtg.model.remote.order

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A rating of one order: overall, food and service scores (1 to 5) and what the bag held.
 */
@Serializable
data class OrderRatingItem(
    @SerialName("overall_rating") var overall: Rating = Rating(),
    @SerialName("food_quality") var content: Rating = Rating(),
    @SerialName("customer_service") var service: Rating = Rating(),
    @SerialName("bag_contents_description") var bagContentsDescription: String? = null,
    @SerialName("positive_feedback") var positiveReasons: List<String>? = null
)
