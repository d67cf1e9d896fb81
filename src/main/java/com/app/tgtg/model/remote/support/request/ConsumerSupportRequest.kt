/*
 * Support message body: message text, subject, contact reason and topic, an optional order id, the
 * user id, and two string arrays that default to empty. Because these are Kotlin arrays, the data
 * class's equals compares them by reference, not by content.
 */
package com.app.tgtg.model.remote.support.request

import com.app.tgtg.activities.tabmorestuff.contactus.model.ContactReason
import com.app.tgtg.activities.tabmorestuff.contactus.model.ContactTopic
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ConsumerSupportRequest(
    @SerialName("benefits_api_urls") var benefitsApiUrls: Array<String> =  arrayOf(),
    var message: String? = null,
    var subject: String? = null,
    var reason: ContactReason? = null,
    var topic: ContactTopic? = null,
    @SerialName("order_id") var orderId: String? = null,
    @SerialName("refunding_types") var refundingTypes: Array<String> =  arrayOf(),
    @SerialName("user_id") var userId: String? = null
)
