/*
 * The consumer's chosen refund: the refund type is required, while the refunding uuid may be null.
 */
package com.app.tgtg.model.remote.support.response

import com.app.tgtg.model.remote.support.RefundType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ConsumerRefundChoiceRequest(
    @SerialName("refunding_uuid") var refundingUuid: String? = null,
    @SerialName("refund_type") var refundType: RefundType
)
