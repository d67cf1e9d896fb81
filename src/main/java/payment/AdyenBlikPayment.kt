/*
 * Carries an Adyen PaymentMethod as a payment state variant, encoded like the card variant.
 */
package payment

import com.adyen.checkout.components.model.paymentmethods.PaymentMethod
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Without a contextual serializer for PaymentMethod in the module, encoding this state fails at
 * runtime.
 */
@Serializable
@SerialName("com.app.tgtg.activities.checkout.PaymentState.Adyen.Blik")
class AdyenBlikPayment(
    @Contextual val method: PaymentMethod,
) : PaymentState()
