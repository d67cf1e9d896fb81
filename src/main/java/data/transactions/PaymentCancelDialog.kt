/*
 * A static slot for one nullable listener; setting it replaces any listener already there.
 */
package data.transactions

/** Holds the listener that hears when the payment-cancel animation has loaded. */
class PaymentCancelDialog {
    companion object {
        @JvmField
        var loadListener: LottieLoadListener? = null
    }
}
