/*
 * One tracking event: a required name plus optional data, item id and source strings.
 */
package com.app.tgtg.model.remote.item.requests

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TrackingEventRequest(
    @SerialName("event_name") var eventName: String,
    var data: String? = null,
    @SerialName("item_id") var itemId: String? = null,
    var source: String? = null
)
