/*
 * Wraps a thrown Throwable as a failure payment state.
 */
package payment

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Throwable has no built-in serializer, so encoding works only when one is registered
 * contextually.
 */
@Serializable
@SerialName("com.app.tgtg.activities.checkout.PaymentState.Fail.Thrown")
class ErrorResult(
    @Contextual val throwable: Throwable,
) : PaymentState()
