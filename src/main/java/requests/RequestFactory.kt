package requests

import com.app.tgtg.model.remote.payment.PaymentType
import com.app.tgtg.model.remote.payment.request.PaymentMethodsRequest
import com.app.tgtg.model.remote.payment.request.PaymentMethodsRequestItem

/** Request bodies the app sends the same way from several screens. */
object RequestFactory {
    /**
     * The payment providers and the kinds of payment this app can take through each: Adyen's
     * components (card, Bancontact, Google Pay, iDEAL, BLIK, Dotpay, MB WAY) and Braintree's card
     * and PayPal flows.
     */
    @JvmStatic
    fun paymentMethodsRequest(): PaymentMethodsRequest = PaymentMethodsRequest(
        arrayListOf(
            PaymentMethodsRequestItem(
                "ADYEN",
                listOf(PaymentType.CREDITCARD, PaymentType.BCMCCARD, PaymentType.GOOGLEPAY, PaymentType.IDEAL,
                    PaymentType.BLIK, PaymentType.DOTPAY, PaymentType.MBWAY).map { it.name }
            ),
            PaymentMethodsRequestItem("BRAINTREE", listOf(PaymentType.CREDITCARD.name, PaymentType.PAYPAL.name))
        )
    )
}
