/*
 * A click handler that first locks the sheet through prepareSubmit (both buttons disabled, loader
 * shown) and then authorizes the payment.
 */
package app.checkout.listeners

import android.view.View
import com.adyen.checkout.components.GenericComponentState
import com.adyen.checkout.components.model.payments.request.PaymentMethodDetails
import com.app.tgtg.model.remote.order.AuthorizationPayload

/** Pays with what an Adyen component's input produced. */
class ComponentPaymentSubmitAction(
    private val fragment: PaymentFragment,
    private val state: GenericComponentState<out PaymentMethodDetails>
) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.prepareSubmit()
        // The component's payment method is serialized to JSON text as the payload, and a null
        // payment method throws at the `!!`. The type name comes from the view model's selected
        // methods, or is null when none are set.
        fragment.authorize(
            AuthorizationPayload(
                payload = PaymentMethodDetails.SERIALIZER.serialize(state.data.paymentMethod!!).toString(),
                paymentType = fragment.viewModel.selectedPaymentMethods()?.paymentType?.name,
                type = "adyenAuthorizationPayload"
            )
        )
    }
}
