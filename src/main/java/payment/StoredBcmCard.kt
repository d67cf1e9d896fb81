package payment

import com.app.tgtg.model.remote.payment.PaymentMethods
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Instance of this class represents a stored bcm card payment method
 */
@Serializable
@SerialName("com.app.tgtg.activities.checkout.PaymentState.Adyen.StoredBcmCard")
internal class StoredBcmCard(val method: PaymentMethods) : PaymentState() {
  /**
   * PaymentMethods needs its own serializer, since it is encoded as a plain property.
   */
  companion object {
    const val VERSION = 0
  }
}
