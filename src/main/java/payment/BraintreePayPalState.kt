/*
 * A serializable payment state for Braintree PayPal, which holds the chosen payment method.
 */
package payment

import com.app.tgtg.model.remote.payment.PaymentMethods
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName(value = "com.app.tgtg.activities.checkout.PaymentState.Braintree.PayPal")
class BraintreePayPalState(
    val method: PaymentMethods
) : PaymentState()
