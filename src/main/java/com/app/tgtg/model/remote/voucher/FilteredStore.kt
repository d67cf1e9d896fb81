/*
 * One store from a voucher's filter list: its id, name and branch, each optional.
 */
package com.app.tgtg.model.remote.voucher

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FilteredStore(
    @SerialName("store_id") var storeId: String? = null,
    @SerialName("store_name") var name: String? = null,
    var branch: String? = null
)
