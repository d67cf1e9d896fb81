/*
 * Payment state for a stored PayPal method that only this module can construct.
 */
package payment

import com.app.tgtg.model.remote.payment.PaymentMethods
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.app.tgtg.activities.checkout.PaymentState.Braintree.StoredPayPal")
class StoredPayPal internal constructor(val method: PaymentMethods) : PaymentState()
