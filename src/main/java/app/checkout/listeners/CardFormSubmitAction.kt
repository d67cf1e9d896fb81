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
        card.h(cardForm.cardNumber)
        // Expiry is sent as "MM/YY"-style text, e.g. month 04 and year 27 give "04/27".
        card.g(cardForm.expirationMonth + "/" + cardForm.expirationYear)
        card.f(cardForm.cvv)
        // A fresh card client is created per submit and kept on the fragment, replacing any
        // earlier one.
        fragment.cardClient = com.braintreepayments.api.t_2(fragment.brainTreeClient)
        val cardClient = fragment.cardClient!!
        cardClient.a.b(com.braintreepayments.api.s_2(cardClient, BraintreeResultListener(fragment), card))
    }
}
