/*
 * Click handler that clears errors, copies the form's number, expiry and CVV into a Braintree Card
 * and tokenizes it, with the result going to BraintreeResultListener.
 */
package app.checkout.listeners

import android.view.View
import com.braintreepayments.api.Card
import com.braintreepayments.cardform.view.CardForm

/**
 * Tokenizes the card details entered in the form.
 * [BraintreeResultListener] will be notified of result.
 */
class CardFormSubmitAction(
    private val fragment: PaymentFragment,
    private val cardForm: CardForm,
) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.resetErrors()
        val card = Card()
        card.setNumber(cardForm.cardNumber)
        // Joins month and year with a slash, so month 04 and year 27 become 04/27.
        card.setExpirationDate(cardForm.expirationMonth + "/" + cardForm.expirationYear)
        card.setCvv(cardForm.cvv)
        // Needs brainTreeClient already set; the new CardClient replaces any earlier one on the
        // fragment.
        fragment.cardClient = com.braintreepayments.api.CardClient(fragment.brainTreeClient!!)
        val cardClient = fragment.cardClient!!
        cardClient.tokenize(card, BraintreeResultListener(fragment))
    }
}
