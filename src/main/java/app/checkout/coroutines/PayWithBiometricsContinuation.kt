/*
 * Pays with a biometrically stored card: it loads the encrypted value saved under the card
 * identifier and decrypts it with the given private key. The result becomes the biometrics token
 * of an authorization payload that is passed to payWithAuthorization.
 */
package app.checkout.coroutines

import com.app.tgtg.activities.checkout.viewmodels.PaymentViewModel
import com.app.tgtg.model.remote.payment.AdyenCustomPayload
import com.app.tgtg.model.remote.payment.PaymentMethods
import java.security.KeyPair

suspend fun runPayWithBiometrics(
    viewModel: PaymentViewModel,
    paymentMethods: PaymentMethods,
    cipherKeyPair: KeyPair?,
    countryCode: String,
    orderId: String,
    amount: Long,
) {
    // Any failure here, including a null identifier, stored value or key, reports the biometric
    // attempt as failed and returns before anything is sent.
    val payload = try {
        val cipherWrapper = viewModel.keyStoreCipher
        val encryptedPayload = viewModel.paymentRepository.api.loadValue(
            key =
                paymentMethods.cardIdentifier!!,
        )!!
        cipherWrapper.decrypt(
            data = encryptedPayload,
            privateKey = cipherKeyPair!!.private!!,
        )
    } catch (_: Exception) {
        viewModel.onPayWithBiometricsFailed(paymentMethods)
        return
    }

    // The stored card keeps the default "scheme" type, and the card identifier may be null here.
    val dataObject = AdyenCustomPayload(
        storedPaymentMethodId = paymentMethods.cardIdentifier.orEmpty(),
    ).toJson()

    // A null payment type throws outside the try, so it reaches the caller instead of
    // onPayWithBiometricsFailed.
    val authPayload = com.app.tgtg.model.remote.order.AuthorizationPayload(
        biometricsToken = payload,
        paymentType = paymentMethods.paymentType!!.name,
        type = "adyenAuthorizationPayload",
        payload = dataObject,
    )

    viewModel.payWithAuthorization(
        payload = authPayload,
        paymentMethods = paymentMethods,
        orderId = orderId,
        amount = amount,
    )
}
