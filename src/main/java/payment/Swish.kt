package payment

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Instance of this class represents the Swish payment method
 */
@Serializable
@SerialName("com.app.tgtg.activities.checkout.PaymentState.Adyen.Swish")
internal class Swish(val payload: String) : PaymentState() {
  /**
   * Renaming this class keeps decoding intact, but changing its serial name does not.
   */
  companion object {
    const val VERSION = 0
  }
}
