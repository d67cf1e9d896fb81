/*
 * Turns the iDEAL component's chosen payment method into a serialized Adyen payload on click, adds
 * the selected payment type, and passes the result to the fragment for authorization.
 */
package app.checkout.listeners

import android.view.View
import com.adyen.checkout.components.GenericComponentState
import com.adyen.checkout.components.model.payments.request.IdealPaymentMethod
import com.adyen.checkout.components.model.payments.request.PaymentMethodDetails
import com.app.tgtg.model.remote.order.AuthorizationPayload

class IdealPaymentSubmitAction(
    private val fragment: PaymentFragment,
    private val state: GenericComponentState<IdealPaymentMethod>
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        fragment.prepareSubmit()
        // A missing payment method or payment type throws a NullPointerException through !!, after
        // prepareSubmit has already been called.
        val authorizationPayload =
            AuthorizationPayload(
                payload = PaymentMethodDetails.SERIALIZER
                    .serialize(state.data.paymentMethod!!).toString(),
                paymentType = fragment.viewModel.selectedPaymentMethods()?.paymentType!!.name,
                type = "adyenAuthorizationPayload"
            )
        fragment.authorize(authorizationPayload)
    }
}
