/*
 * Builds an authorization payload that points at the stored card by its identifier and hands it to
 * payWithAuthorization.
 */
package app.checkout.coroutines

import com.app.tgtg.activities.checkout.viewmodels.PaymentViewModel
import com.app.tgtg.model.remote.payment.AdyenCustomPayload
import com.app.tgtg.model.remote.payment.PaymentMethods

suspend fun runPayWithStoredBanContactCard(
    paymentMethods: PaymentMethods,
    viewModel: PaymentViewModel,
    orderId: String,
    amount: Long,
) {
    // A null card identifier throws here; nothing in this function catches it, so it reaches the
    // caller.
    val dataObjet = AdyenCustomPayload(
        type = "bcmc",
        storedPaymentMethodId = paymentMethods.cardIdentifier!!,
    ).toJson()

    // Unlike the biometric path, this payload carries no biometrics token and asks for the payment
    // method to be saved.
    val payload = com.app.tgtg.model.remote.order.AuthorizationPayload(
        payload = dataObjet,
        savePaymentMethod = true,
        paymentType = paymentMethods.paymentType!!.name,
        type = "adyenAuthorizationPayload",
    )
    viewModel.payWithAuthorization(
        payload = payload,
        paymentMethods = paymentMethods,
        orderId = orderId,
        amount = amount,
    )
}
