package com.app.tgtg.model.remote.support.response

import com.app.tgtg.model.remote.support.RefundType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ConsumerSupportResponse(
    @SerialName("refunding_uuid") var refundingUuid: String? = null,
    @SerialName("supported_refunding_types") var supportedRefundingTypes: List<RefundType> =  emptyList()
)
