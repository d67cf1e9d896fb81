package app.checkout.listeners

import payment.ErrorResult
import app.biodata.AppSettings2 as AppSettings
import com.app.tgtg.model.remote.payment.response.BiometricsResponse

/**
 * Enables saving the card without biometrics for this payment method, then dismisses.
 * Reports an error when no biometrics data is available.
 */
class SaveCardNoBioAction(private val fragment: PaymentFragment, private val tag: String?) :
    () -> Unit {
    override fun invoke() {
        val bioData: BiometricsResponse? = fragment.viewModel.bioData
        if (bioData == null) {
            fragment.viewModel.errorEvent.setValue(
                ErrorResult(Exception("BioData is null"))
            )
        } else {
            // A null identifier here throws even though bioData exists; the null check covers only
            // bioData itself.
            val cardIdentifier = bioData.savedPaymentMethodIdentifier!!
            AppSettings.setSaveCardWithoutBio(cardIdentifier)
        }
        // Dismissal happens on both branches, so the sheet closes even after an error is reported.
        fragment.dismiss(tag)
    }
}
