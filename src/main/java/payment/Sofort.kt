package payment

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Instance of this class represents the Sofort payment method
 */
@Serializable
@SerialName("com.app.tgtg.activities.checkout.PaymentState.Adyen.Sofort")
internal class Sofort(val payload: String) : PaymentState() {
  /**
   * Encoded data names this state by its serial name, not its class name.
   */
  companion object {
    const val VERSION = 0
  }
}
