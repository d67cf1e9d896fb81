/*
 * Builds and submits a card authorization on click. The fragment is prepared first, then the Adyen
 * card details are serialized to a JSON string and sent with the selected payment type and the
 * user's save-card choice.
 */
package app.checkout.listeners

import android.view.View
import com.adyen.checkout.components.GenericComponentState
import com.adyen.checkout.components.model.payments.request.CardPaymentMethod
import com.adyen.checkout.components.model.payments.request.PaymentMethodDetails
import com.app.tgtg.model.remote.order.AuthorizationPayload

class CardPaymentSubmitAction(
    private val fragment: PaymentFragment,
    private val state: GenericComponentState<CardPaymentMethod>
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        fragment.prepareSubmit()

        val paymentMethod =
            PaymentMethodDetails.SERIALIZER.serialize(state.data.paymentMethod!!).toString()
        // Unlike the other submit actions, a missing selection yields a null payment type here
        // instead of throwing.
        val paymentType = fragment.viewModel.selectedPaymentMethods()?.paymentType?.name
        // savePaymentMethod reflects the checkbox state at click time, and binding!! throws if the
        // fragment's view binding is gone.
        val authorizationPayload =
            AuthorizationPayload(
                paymentType = paymentType,
                type = "adyenAuthorizationPayload",
                payload = paymentMethod,
                savePaymentMethod = fragment.binding!!.saveCardCheckbox.isChecked
            )
        fragment.authorize(authorizationPayload)
    }
}
