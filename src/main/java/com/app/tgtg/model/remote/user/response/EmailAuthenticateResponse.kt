package com.app.tgtg.model.remote.user.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * state is WAIT (a PIN was mailed; poll with pollingId), TERMS (the address is new) or PARTNER (a store login).
 */
@Serializable
data class EmailAuthenticateResponse(
    var state: String? = null,
    @SerialName("polling_id") var pollingId: String? = null,
    @SerialName("partner_url") var partnerUrl: String? = null
)
