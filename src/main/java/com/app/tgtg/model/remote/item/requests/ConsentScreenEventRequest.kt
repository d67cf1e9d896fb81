/*
 * Reports an event from the consent screen together with the chosen data-collection flags;
 * eventName is required, while the two nullable flags default to false rather than null.
 */
package com.app.tgtg.model.remote.item.requests

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ConsentScreenEventRequest(
    @SerialName("device_id") var deviceId: String? = null,
    @SerialName("event_name") var eventName: String,
    @SerialName("session_id") var sessionId: String? = null,
    @SerialName("allow_basic_data_collection") var allowBasicDataCollection: Boolean? = false,
    @SerialName("allow_marketing_data_collection") var allowMarketingDataCollection: Boolean? = false
)
