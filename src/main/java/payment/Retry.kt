package payment

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * This state instance indicates that the payment has to be retried
 */
@Serializable
@SerialName("com.app.tgtg.activities.checkout.PaymentState.Adyen.Retry")
object Retry : PaymentState()
