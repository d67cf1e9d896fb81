package app.checkout.listeners

import com.app.tgtg.activities.checkout.fragments.EmbeddedCheckoutFragment
import com.app.tgtg.model.remote.payment.PaymentMethodWrapper

/**
 * Passes the chosen payment method and its position in the list to the view model
 */
class PaymentMethodSelectAction(
    private val fragment: EmbeddedCheckoutFragment
) : (PaymentMethodWrapper) -> Unit {
    override fun invoke(wrapper: PaymentMethodWrapper) {
        // Wrappers without a payment method are ignored; nothing is selected.
        val method = wrapper.paymentMethods ?: return
        // Position is -1 when the wrapper is not in the adapter's current options.
        val position = fragment.paymentAdapter!!.options.indexOf(wrapper)
        fragment.viewModel.updatePaymentMethodSelection(method, position)
    }
}
