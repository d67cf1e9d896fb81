/*
 * Kinds of voucher store filter: none, a list of allowed stores, or a list of excluded stores.
 * Each kind is tied to the string resource that labels it.
 */
package com.app.tgtg.model.remote.voucher

import androidx.annotation.StringRes
import com.app.tgtg.R

/** Which stores a voucher is limited to; [filterString] titles the list of those stores. */
enum class FilterType(@StringRes val filterString: Int) {
    NONE(R.string.voucher_details_filter_none),
    WHITELIST(R.string.voucher_details_filter_whitelist),
    BLACKLIST(R.string.voucher_details_filter_blacklist)
}
