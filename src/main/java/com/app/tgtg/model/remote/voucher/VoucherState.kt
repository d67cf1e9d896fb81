/*
 * Voucher states, each bound to a banner text resource and a banner colour resource. USED and
 * EXPIRED share the inactive colour, so on the banner only their text tells them apart.
 */
package com.app.tgtg.model.remote.voucher

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import com.app.tgtg.R

/**
 * A voucher's state, with the text and colour of its banner on the voucher screen; the pending
 * text takes the start date as its argument.
 */
enum class VoucherState(@StringRes val stateString: Int, @ColorRes val bannerColor: Int) {
    ACTIVE(R.string.voucher_state_active, R.color.voucher_banner_active),
    PENDING(R.string.voucher_state_pending, R.color.voucher_banner_pending),
    USED(R.string.voucher_state_used, R.color.voucher_banner_inactive),
    EXPIRED(R.string.voucher_state_expired, R.color.voucher_banner_inactive)
}
