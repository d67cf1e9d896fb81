/*
 * Wraps an Adyen PaymentMethod in a serializable PaymentState subtype.
 */
package payment

import com.adyen.checkout.components.model.paymentmethods.PaymentMethod
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.app.tgtg.activities.checkout.PaymentState.Adyen.GooglePay")
class AdyenGooglePayState(@Contextual val method: PaymentMethod) : PaymentState()
