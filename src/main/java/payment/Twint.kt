package payment

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Instance of this class represents the Twint payment method
 */
@Serializable
@SerialName("com.app.tgtg.activities.checkout.PaymentState.Adyen.Twint")
internal class Twint(val payload: String) : PaymentState() {
  /**
   * The encoded form holds the serial name above and one payload string.
   */
  companion object {
    const val VERSION = 0
  }
}
