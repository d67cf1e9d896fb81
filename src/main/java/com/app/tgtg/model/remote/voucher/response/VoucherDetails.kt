/*
 * Full voucher details, read from JSON and passed between screens through Parcelize. Missing
 * fields fall back to an empty id, the ACTIVE state, FilterType.NONE and zero items left.
 * maxItemPrice is a Price in minor units, and validFrom and validTo stay raw strings that are not
 * parsed here.
 */
package com.app.tgtg.model.remote.voucher.response

import android.os.Parcelable
import com.app.tgtg.model.remote.payment.Price
import com.app.tgtg.model.remote.voucher.FilterType
import com.app.tgtg.model.remote.voucher.VoucherState
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class VoucherDetails(
    var id: String = "",
    var name: String? = null,
    var state: VoucherState = VoucherState.ACTIVE,
    @SerialName("short_description") var shortDescription: String? = null,
    var logo: String? = null,
    @SerialName("items_left") var itemsLeft: Int = 0,
    @SerialName("max_item_price") var maxItemPrice: Price? = null,
    @SerialName("valid_from") var validFrom: String? = null,
    @SerialName("valid_to") var validTo: String? = null,
    @SerialName("filter_type") var filterType: FilterType = FilterType.NONE,
    @SerialName("terms_link") var termsLink: String? = null,
    @SerialName("country_id") var countryId: String? = null
) : Parcelable
