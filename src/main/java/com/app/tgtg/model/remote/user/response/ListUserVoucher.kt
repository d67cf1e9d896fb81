/*
 * Decoded response wrapping the user's vouchers; the list stays null when the key is missing.
 */
package com.app.tgtg.model.remote.user.response

import com.app.tgtg.model.remote.voucher.Voucher
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ListUserVoucher(
    @SerialName("vouchers") var vouchers: ArrayList<Voucher>? = null
)
