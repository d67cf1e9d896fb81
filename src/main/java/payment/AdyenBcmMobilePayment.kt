/*
 * Carries a plain string payload as a payment state variant.
 */
package payment

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * It is tagged by its fixed serial name, so renaming the class keeps encoded data readable.
 */
@Serializable
@SerialName("com.app.tgtg.activities.checkout.PaymentState.Adyen.BcmMobile")
class AdyenBcmMobilePayment(
    val payload: String,
) : PaymentState()
