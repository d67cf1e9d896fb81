/*
 * Builds an authorization payload from a card component's state and hands it to the payment
 * fragment when the submit view is clicked. prepareSubmit runs first; then the card's payment
 * method is serialized to a string and combined with the selected payment type's name and a store
 * flag.
 */
package app.checkout.listeners

import android.view.View
import com.adyen.checkout.card.CardComponent
import com.adyen.checkout.card.CardComponentState
import com.adyen.checkout.components.model.payments.request.PaymentMethodDetails
import com.app.tgtg.model.remote.order.AuthorizationPayload
import kotlin.jvm.internal.Lambda

class PaymentSubmitAction(
    val fragment: PaymentFragment,
    val state: CardComponentState,
    val component: CardComponent,
) : Lambda<Unit>(1), (View) -> Unit {

    override fun invoke(view: View) {
        val fragment = this@PaymentSubmitAction.fragment
        fragment.prepareSubmit()

        // The !! throws if the state holds no payment method, so the click must only be possible
        // once the card data is filled in.
        val fragmentViewModelStore = PaymentMethodDetails.SERIALIZER.serialize(state.getData().getPaymentMethod()!!)
        val adyenSubType = fragmentViewModelStore.toString()
        val paymentMethod = fragment.viewModel.getPaymentMethods()?.paymentType?.name
        // Throws when getBinding returns null, because the checkbox is read from it.
        val binding1 = fragment.getBinding()!!

        // The card is marked for storing when the save-card checkbox is checked, or otherwise when
        // the component already uses a stored payment method.
        val isStorePaymentMethod = if (binding1.saveCardCheckbox.isChecked) {
            true
        } else {
            component.isStoredPaymentMethod()
        }

        val authorizationPayload = AuthorizationPayload(null, null, isStorePaymentMethod, paymentMethod, "adyenAuthorizationPayload", adyenSubType)
        fragment.submitPayment(authorizationPayload)
    }
}
