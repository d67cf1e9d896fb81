/*
 * Marks a payment aborted by the user as a singleton failure state.
 */
package payment

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding its serial name always yields this same single instance.
 */
@Serializable
@SerialName("com.app.tgtg.activities.checkout.PaymentState.Fail.UserAbort")
object UserAbortFailure : PaymentState()
