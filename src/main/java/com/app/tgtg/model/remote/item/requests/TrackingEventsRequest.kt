/*
 * Sends a batch of tracking events for one user in a single request body.
 */
package com.app.tgtg.model.remote.item.requests

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TrackingEventsRequest(
    @SerialName("user_id") var userId: String? = null,
    var events: List<TrackingEventRequest> =  emptyList()
)
