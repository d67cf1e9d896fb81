/*
 * Namespace object that holds the checkout's host callback interface.
 */
package app.rating

/** Callbacks of the checkout to the screen that hosts it. */
object CheckoutCallbacks {
    interface Callback {
        /** Closes the payment sheet. */
        fun dismissPaymentSheet(animate: Boolean)
    }
}
