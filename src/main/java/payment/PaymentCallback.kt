package payment

import com.app.tgtg.model.remote.item.response.Item

/** Told by the payment sheet that the payment for [item] could not be redirected to the app that takes it. */
interface PaymentCallback {
    fun onPaymentConfirmed(item: Item, paymentMethodId: String?)
}
