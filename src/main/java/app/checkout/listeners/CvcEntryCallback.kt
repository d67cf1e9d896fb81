/*
 * Listener for the CVC bottom sheet: cancelling only hides the loader, while confirming tokenizes
 * a Card holding just the CVC and hands the result, with the payment method, to MixedCallback.
 */
package app.checkout.listeners

import app.rating.CvcBottomSheet
import com.app.tgtg.model.remote.payment.PaymentMethods
import com.braintreepayments.api.Card

/**
 * Tokenizes the entered CVC.
 * [MixedCallback] will be notified of result.
 */
class CvcEntryCallback(private val fragment: PaymentFragment, private val methods: PaymentMethods) :
    CvcBottomSheet.CvcListener {

    override fun onCancel() {
        fragment.hideLoader()
    }

    override fun onConfirm(cvc: String) {
        val card = Card()
        card.setCvv(cvc)

        // Needs brainTreeClient already set on the fragment.
        fragment.cardClient = com.braintreepayments.api.CardClient(fragment.brainTreeClient!!)
        val cardClient = fragment.cardClient!!
        cardClient.tokenize(card, MixedCallback(methods, fragment))
    }
}
