package com.app.tgtg.model.remote.payment

import androidx.annotation.DrawableRes
import com.app.tgtg.R

/**
 * The kinds of payment the checkout offers; each carries the icon shown for it.
 */
enum class PaymentType(@DrawableRes val iconResId: Int) {
    CREDITCARD(R.drawable.ic_payment_method),
    BCMCCARD(R.drawable.ic_payment_method),
    GOOGLEPAY(R.drawable.ic_payment_method),
    PAYPAL(R.drawable.ic_payment_method),
    IDEAL(R.drawable.ic_payment_method),
    BLIK(R.drawable.ic_payment_method),
    DOTPAY(R.drawable.ic_payment_method),
    MBWAY(R.drawable.ic_payment_method),
    VOUCHER(R.drawable.ic_voucher_circle)
}
