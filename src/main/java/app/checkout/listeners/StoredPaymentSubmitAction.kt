/*
 * Builds an authorization payload from a card component's state and passes it to the payment
 * fragment on click, after prepareSubmit. Unlike the checkbox variant, it reads nothing from the
 * fragment's binding. The store flag comes only from the state and the component.
 */
package app.checkout.listeners

import android.view.View
import com.adyen.checkout.card.CardComponent
import com.adyen.checkout.card.CardComponentState
import com.adyen.checkout.components.model.payments.request.PaymentMethodDetails
import com.app.tgtg.model.remote.order.AuthorizationPayload
import kotlin.jvm.internal.Lambda

class StoredPaymentSubmitAction(
    val fragment: PaymentFragment,
    val state: CardComponentState,
    val component: CardComponent,
) : Lambda<Unit>(1), (View) -> Unit {

    override fun invoke(view: View) {
        val fragment = this@StoredPaymentSubmitAction.fragment
        fragment.prepareSubmit()

        val fragmentViewModelStore = PaymentMethodDetails.SERIALIZER.serialize(state.getData().getPaymentMethod()!!)
        val adyenSubType = fragmentViewModelStore.toString()
        val paymentMethod = fragment.viewModel.getPaymentMethods()?.paymentType?.name

        // Storing is taken from the state's own store option, falling back to whether the
        // component is already a stored payment method.
        val isStorePaymentMethod = if (state.getData().isStorePaymentMethodEnable()) {
            true
        } else {
            component.isStoredPaymentMethod()
        }

        val authorizationPayload = AuthorizationPayload(null, null, isStorePaymentMethod, paymentMethod, "adyenAuthorizationPayload", adyenSubType)
        fragment.submitPayment(authorizationPayload)
    }
}
