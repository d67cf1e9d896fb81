/*
 * A serializable payment state that carries an Adyen Vipps payload string.
 */
package payment

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName(value = "com.app.tgtg.activities.checkout.PaymentState.Adyen.Vipps")
class AdyenVippsState(
    val payload: String
) : PaymentState()
