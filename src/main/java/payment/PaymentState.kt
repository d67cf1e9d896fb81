/*
 * Sealed, serializable root of the payment states, where each subclass has a fixed serial name so
 * encoded states decode to the right subclass.
 */
package payment

import com.app.tgtg.model.remote.payment.PaymentMethods
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
sealed class PaymentState {

    @Serializable
    @SerialName("com.app.tgtg.activities.checkout.PaymentState.Voucher")
    class Voucher(val method: PaymentMethods) : PaymentState()

    @Serializable
    @SerialName("com.app.tgtg.activities.checkout.PaymentState.Success")
    class Success(val orderId: String) : PaymentState()
}
