/*
 * The two checks are independent. A nonce goes to authorize with its string as the payload and the
 * selected method's type name, which is null when the fragment has no methods. An error goes to
 * showError. When both are present both run, and when neither is present nothing happens.
 */
package app.checkout.listeners

import com.app.tgtg.model.remote.order.AuthorizationPayload
import com.braintreepayments.api.CardNonce
import com.braintreepayments.api.CardTokenizeCallback

/**
 * A card typed into the card form was tokenized: its nonce authorizes the payment (the card is kept
 * for later purchases); a failure is told and the form stays open.
 */
class BraintreeResultListener(private val fragment: PaymentFragment) : CardTokenizeCallback {
    override fun onResult(cardNonce: CardNonce?, error: Exception?) {
        if (cardNonce != null) {
            val type = fragment.paymentMethods?.paymentType?.name
            fragment.authorize(AuthorizationPayload(savePaymentMethod = true, paymentType = type, type = "braintreeAuthorizationPayload", payload = cardNonce.string))
        }
        if (error != null) {
            fragment.showError(error)
        }
    }
}
