/*
 * Holds a business support request for kotlinx serialization; every field is nullable, defaults to
 * null, and userId is written under the key user_id.
 */
package com.app.tgtg.model.remote.support.request

import com.app.tgtg.activities.tabmorestuff.contactus.model.ContactReason
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BusinessSupportRequest(
    var message: String? = null,
    var subject: String? = null,
    var reason: ContactReason? = null,
    @SerialName("user_id") var userId: String? = null
)
