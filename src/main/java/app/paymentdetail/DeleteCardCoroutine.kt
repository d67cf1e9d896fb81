/*
 * Deletes a saved card on the server and, on success, clears its local traces, reporting the
 * outcome to the view model as a (success, position) pair. The isPrimary flag only chooses which
 * of the two LiveData results receives each report. Any exception, including one from the retried
 * call, lands in the outer catch and posts false, so a failure still reaches observers.
 */
package app.paymentdetail

import app.api.ApiClient
import app.auth.TokenUtil
import app.biodata.AppSettings
import network.ApiUtils
import com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.PaymentDetailViewModel
import com.app.tgtg.model.remote.payment.request.DeleteCardRequest
import java.security.KeyStore

suspend fun deleteCardCoroutine(
    isPrimary: Boolean,
    model: PaymentDetailViewModel,
    position: Int,
    deleteCardRequest: DeleteCardRequest
) {
    try {
        TokenUtil.getInstance().validateToken()
        val deleteCardResponse = try {
            ApiClient.getInstance().api.deleteSavedPaymentMethod(deleteCardRequest)
        } catch (exception: Exception) {
            // On 401 the token is refreshed once and the call is retried
            if (ApiUtils.isHttpCode(exception, 401) && TokenUtil.getInstance().refreshToken()) {
                ApiClient.getInstance().api.deleteSavedPaymentMethod(deleteCardRequest)
            } else {
                throw exception
            }
        }
        if (isPrimary) {
            // The state match ignores case, so "SUCCESS" and "success" both count; the result is
            // posted before any local cleanup runs.
            model.primaryDeleteResult().postValue(Pair(deleteCardResponse.state.equals("success", ignoreCase = true), position))
        } else {
            model.deleteResult().postValue(Pair(deleteCardResponse.state.equals("success", ignoreCase = true), position))
        }

        // A non-success state stops here and leaves the local card data untouched.
        if (!deleteCardResponse.state.equals("success", ignoreCase = true)) {
            return
        }

        //delete card details
        AppSettings.removeCardKey(deleteCardRequest.cardIdentifier!!)
        AppSettings.removeCardData(deleteCardRequest.cardIdentifier)
        AppSettings.removeCardToken(deleteCardRequest.cardIdentifier)
        model.settingsStore!!.saveValue(deleteCardRequest.cardIdentifier!!)
        try {
            val keyStore: KeyStore = KeyStore.getInstance("AndroidKeyStore")
            // load(null) initialises the Android keystore; calling deleteEntry on an unloaded
            // KeyStore throws KeyStoreException.
            keyStore.load(null)
            keyStore.deleteEntry(deleteCardRequest.cardIdentifier)
        } catch (exception: Exception) {
            // A keystore failure posts false for the same position after the success posted
            // earlier, so observers may see two results.
            if (isPrimary) {
                model.primaryDeleteResult().postValue(Pair(false, position))
            } else {
                model.deleteResult().postValue(Pair(false, position))
            }
        }
    } catch (exception: Exception) {
        if (isPrimary) {
            model.primaryDeleteResult().postValue(Pair(false, position))
        } else {
            model.deleteResult().postValue(Pair(false, position))
        }
    }
}
