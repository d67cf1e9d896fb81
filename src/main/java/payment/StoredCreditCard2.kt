package payment

import com.adyen.checkout.components.model.paymentmethods.StoredPaymentMethod
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Instance of this class represents a stored credit card payment method
 */
@Serializable
@SerialName("com.app.tgtg.activities.checkout.PaymentState.Adyen.StoredCreditCard")
internal class StoredCreditCard2(@Contextual val method: StoredPaymentMethod) : PaymentState() {
  companion object {
    const val VERSION = 0
  }
}
