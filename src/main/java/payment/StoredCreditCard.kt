package payment

import com.app.tgtg.model.remote.payment.PaymentMethods
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// Braintree
@Serializable
@SerialName("com.app.tgtg.activities.checkout.PaymentState.Braintree.StoredCreditCard")
class StoredCreditCard internal constructor(val method: PaymentMethods) : PaymentState()
