/*
 * Records a failed payment with an optional reason as a payment state.
 */
package payment

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A null reason is allowed and is encoded as null.
 */
@Serializable
@SerialName("com.app.tgtg.activities.checkout.PaymentState.Fail.Failed")
class FailedPayment(
    val reason: String?,
) : PaymentState()
