/*
 * Wraps an Adyen await action as a payment state variant that can be serialized.
 */
package payment

import com.adyen.checkout.components.model.payments.response.AwaitAction
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The action is serialized by a contextual serializer, which the SerializersModule must supply at
 * runtime.
 */
@Serializable
@SerialName("com.app.tgtg.activities.checkout.PaymentState.Adyen.AwaitActionAction")
class AdyenAwaitAction(
    @Contextual val action: AwaitAction,
) : PaymentState()
