package payment

import com.app.tgtg.model.remote.order.ThreeDSecureObject
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Instance of this class represents the ThreeDSecure payment step
 */
@Serializable
@SerialName("com.app.tgtg.activities.checkout.PaymentState.Adyen.ThreeDS")
internal class ThreeDSecureWrapper(@SerialName("obj") val secureObject: ThreeDSecureObject) : PaymentState() {
  /**
   * The property is encoded under the key obj, so renaming it keeps the format.
   */
  companion object {
    const val VERSION = 0
  }
}
