/*
 * Holds an Adyen redirect action as a serializable PaymentState; its Action field needs a
 * contextual serializer registered at runtime, and its fixed SerialName tags it in polymorphic
 * output.
 */
package payment

import com.adyen.checkout.components.model.payments.response.Action
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Instance of this class holds an Adyen redirect action
 */
@Serializable
@SerialName("com.app.tgtg.activities.checkout.PaymentState.Adyen.RedirectAction")
internal class RedirectActionType(@Contextual val action: Action) : PaymentState() {
  companion object {
    const val VERSION = 0
  }
}
