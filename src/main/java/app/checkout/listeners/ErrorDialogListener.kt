/*
 * When called, cancels the order through the checkout's view model first and then dismisses the
 * checkout fragment.
 */
package app.checkout.listeners

import com.app.tgtg.activities.checkout.fragments.EmbeddedCheckoutFragment

/** Closing the error dialog gives the reservation back and closes the checkout. */
class ErrorDialogListener(private val fragment: EmbeddedCheckoutFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.cancelOrder()
        fragment.dismiss()
    }
}
