/*
 * Marks a timed-out payment as a singleton failure state.
 */
package payment

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * As an object, it serializes with no fields, only its serial name.
 */
@Serializable
@SerialName("com.app.tgtg.activities.checkout.PaymentState.Fail.TimeOut")
object TimeOutFailure : PaymentState()
