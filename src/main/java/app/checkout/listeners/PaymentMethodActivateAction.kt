package app.checkout.listeners

import com.app.tgtg.activities.checkout.fragments.EmbeddedCheckoutFragment
import com.app.tgtg.model.remote.payment.CardStatus
import com.app.tgtg.model.remote.payment.PaymentMethodWrapper

/**
 * Start the payment with the selected method when its card is active
 */
class PaymentMethodActivateAction(
    private val fragment: EmbeddedCheckoutFragment
) : (PaymentMethodWrapper) -> Unit {
    override fun invoke(wrapper: PaymentMethodWrapper) {
        // Only active cards proceed; any other status, or a missing method, does nothing.
        if (wrapper.paymentMethods == null || wrapper.paymentMethods!!.cardStatus != CardStatus.ACTIVE) return
        // Keep track of what payment method was last selected
        fragment.viewModel.selectedPaymentMethod = wrapper.paymentMethods

        // Report the selected payment method to analytics
        fragment.trackSelectAction(wrapper.paymentMethods)
        // The method is stored and tracked before navigation so later steps read the current
        // selection.
        fragment.validateAndNavigateToPayment(wrapper.paymentMethods)
    }
}
