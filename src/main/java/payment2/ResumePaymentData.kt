package payment2

import com.app.tgtg.model.remote.payment.PaymentMethods
import kotlinx.serialization.Serializable

/**
 * A payment that was started and may be resumed (after a redirect to another app or a restart)
 * while it is younger than 12 minutes; [initTime] 0 means there is none.
 */
@Serializable
data class ResumePaymentData(
    @JvmField val initTime: Long = 0L,
    @JvmField val paymentId: String = "",
    val selectedPaymentMethods: PaymentMethods? = null,
    val returnUrl: String? = null,
    val isDonation: Boolean = false,
    val itemId: String? = null,
    val hasBeenRedirected: Boolean = false,
    val orderId: String? = null,
    val quantity: Int = 1,
)
