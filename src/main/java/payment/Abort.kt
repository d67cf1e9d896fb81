package payment

import com.app.tgtg.model.remote.order.AbortState
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// Failures
@Serializable
@SerialName("com.app.tgtg.activities.checkout.PaymentState.Fail.Abort")
class Abort internal constructor(val state: AbortState) : PaymentState()
