package payment

import com.app.tgtg.model.remote.item.response.Item

/** The screen that hosts the checkout: reopens the checkout sheet when a payment ends unpaid. */
interface CheckoutListener {
    /** The payment failed or was left: the reservation is cancelled; [isCancel] shows why. */
    fun openCheckoutForCancel(item: Item, itemId: String, isCancel: Boolean)

    fun openAbortedCheckout(item: Item, itemId: String)

    /** The app that should take the payment is not installed. */
    fun openCheckoutNoProvider(item: Item, itemId: String)
}
