/*
 * Holds the result of adding a voucher, decoded from JSON and passable between Android components
 * as a Parcelable.
 */
package com.app.tgtg.model.remote.voucher.response

import android.os.Parcelable
import com.app.tgtg.model.remote.voucher.AddVoucherState
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Absent JSON fields take the defaults, so an empty object decodes as NOT_VALID with null
 * voucherDetails.
 */
@Serializable
@Parcelize
data class AddVoucherResponse(
    var state: AddVoucherState = AddVoucherState.NOT_VALID,
    @SerialName("voucher_details")
    var voucherDetails: VoucherDetails? = null
) : Parcelable
