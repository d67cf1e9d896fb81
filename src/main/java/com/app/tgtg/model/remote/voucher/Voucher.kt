/*
 * Voucher summary with an id (empty by default), a name, a state (ACTIVE by default) and a type.
 * It is both serializable and parcelized.
 */
package com.app.tgtg.model.remote.voucher

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class Voucher(
    var id: String = "",
    var name: String? = null,
    var state: VoucherState = VoucherState.ACTIVE,
    var type: String? = null
) : Parcelable
