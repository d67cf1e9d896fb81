/*
 * A serializable payment state for a Braintree credit card, which holds the chosen payment method.
 */
package payment

import com.app.tgtg.model.remote.payment.PaymentMethods
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName(value = "com.app.tgtg.activities.checkout.PaymentState.Braintree.CreditCard")
class BraintreeCreditCardState(
    val method: PaymentMethods
) : PaymentState()
