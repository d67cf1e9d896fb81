/*
 * The stores named in a voucher's filter. whitelist and blacklist both copy the same stores list
 * into a fresh array on every read. Which of the two applies depends on the voucher's FilterType.
 */
package com.app.tgtg.model.remote.voucher.response

import com.app.tgtg.model.remote.voucher.FilteredStore
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class VoucherFilterResponse(
    var stores: List<FilteredStore> =  emptyList()
) {
    /** The stores a voucher is valid at, when its filter is a whitelist. */
    val whitelist: Array<FilteredStore> get() = stores.toTypedArray()

    /** The stores a voucher is not valid at, when its filter is a blacklist. */
    val blacklist: Array<FilteredStore> get() = stores.toTypedArray()
}
