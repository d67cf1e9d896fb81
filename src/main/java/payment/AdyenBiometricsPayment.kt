/*
 * Carries the app's PaymentMethods value as a payment state variant.
 */
package payment

import com.app.tgtg.model.remote.payment.PaymentMethods
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Unlike the Adyen variants, the method is not contextual, so PaymentMethods must be serializable
 * itself.
 */
@Serializable
@SerialName("com.app.tgtg.activities.checkout.PaymentState.Adyen.Biometrics")
class AdyenBiometricsPayment(
    val method: PaymentMethods,
) : PaymentState()
