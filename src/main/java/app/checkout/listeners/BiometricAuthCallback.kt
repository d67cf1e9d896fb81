package app.checkout.listeners

import androidx.biometric.BiometricPrompt
import com.app.tgtg.model.remote.payment.PaymentMethods

/**
 * On successful biometrics, pays with the stored key of the payment method.
 * On the negative button, hands the payment method back to the view model.
 */
class BiometricAuthCallback(
    private val fragment: PaymentFragment, private val methods: PaymentMethods,
) : BiometricPrompt.AuthenticationCallback() {
    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
        // Only the negative button returns the method to the view model; every other error just
        // resets auth state.
        if (BiometricPrompt.ERROR_NEGATIVE_BUTTON == errorCode) {
            // Negative button pressed
            fragment.viewModel.onBiometricCancelled(methods)
        } else {
            fragment.resetAuthState()
        }
    }

    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
        fragment.resetErrors()
        // A null identifier skips payment entirely; password then stays null and the payment is
        // reset below.
        val password = fragment.requestData().identifier()
            ?.let { identifier ->
                fragment.viewModel.payWithBiometrics(methods, password = identifier,
                    createdAt = fragment.createdAt)
            }

        // Reset the payment when there is no identifier
        if (password == null) {
            fragment.resetPayment()
        }
    }
}
