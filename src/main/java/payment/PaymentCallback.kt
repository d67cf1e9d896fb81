package payment

import com.app.tgtg.model.remote.item.response.Item

/** Told by the payment sheet that the payment for [item] went through (with the card used, if any). */
interface PaymentCallback {
    fun onPaymentConfirmed(item: Item, paymentMethodId: String?)
}
