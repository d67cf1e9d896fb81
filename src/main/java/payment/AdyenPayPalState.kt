/*
 * Serializable PaymentState subtype carrying only a plain string payload.
 */
package payment

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.app.tgtg.activities.checkout.PaymentState.Adyen.PayPal")
class AdyenPayPalState(val payload: String) : PaymentState()
