/*
 * Lists the payment types. Each carries an icon drawable, and a when over the constant picks its
 * title string. Every type except VOUCHER shares the generic payment icon. The two card types,
 * CREDITCARD and BCMCCARD, share one card title.
 */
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
    VOUCHER(R.drawable.ic_voucher_circle),
    BCMCMOBILE(R.drawable.ic_payment_method),
    SOFORT(R.drawable.ic_payment_method),
    SWISH(R.drawable.ic_payment_method),
    TWINT(R.drawable.ic_payment_method),
    VIPPS(R.drawable.ic_payment_method);

    /** The name of the payment type as the payment sheet titles it. */
    val titleResId: Int
        get() = when (this) {
            // The when covers every constant, so adding a new PaymentType stops compilation until
            // the new type is given a title here.
            CREDITCARD, BCMCCARD -> R.string.payment_type_card
            GOOGLEPAY -> R.string.payment_type_google_pay
            PAYPAL -> R.string.payment_type_paypal
            IDEAL -> R.string.payment_type_ideal
            BLIK -> R.string.payment_type_blik
            DOTPAY -> R.string.payment_type_dotpay
            MBWAY -> R.string.payment_type_mbway
            VOUCHER -> R.string.payment_type_voucher
            BCMCMOBILE -> R.string.payment_type_bancontact
            SOFORT -> R.string.payment_type_sofort
            SWISH -> R.string.payment_type_swish
            TWINT -> R.string.payment_type_twint
            VIPPS -> R.string.payment_type_vipps
        }
}
