/*
 * Wraps an Adyen QrCodeAction in a serializable PaymentState subtype.
 */
package payment

import com.adyen.checkout.components.model.payments.response.QrCodeAction
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.app.tgtg.activities.checkout.PaymentState.Adyen.QrActionAction")
class QrCodeActionType(@Contextual val action: QrCodeAction) : PaymentState()
