/*
 * Carries an Adyen PaymentMethod as a payment state variant that can be serialized.
 */
package payment

import com.adyen.checkout.components.model.paymentmethods.PaymentMethod
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The method uses a contextually registered serializer, and the fixed serial name, not the class
 * name, tags this variant.
 */
@Serializable
@SerialName("com.app.tgtg.activities.checkout.PaymentState.Adyen.BcmCard")
class AdyenBcmCardPayment(
    @Contextual val method: PaymentMethod,
) : PaymentState()
