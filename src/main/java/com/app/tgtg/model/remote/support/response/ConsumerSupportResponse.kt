package com.app.tgtg.model.remote.support.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The refund types offered travel by their RefundType names. */
@Serializable
@Parcelize
data class ConsumerSupportResponse(
    @SerialName("refunding_uuid") var refundingUuid: String? = null,
    @SerialName("supported_refunding_types") var supportedRefundingTypes: List<String> =  emptyList()
) : Parcelable
