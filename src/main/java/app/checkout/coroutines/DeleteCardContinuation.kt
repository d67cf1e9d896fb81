package app.checkout.coroutines

import app.biodata.AppSettings2
import app.biodata.UserDataManager
import com.app.tgtg.activities.checkout.viewmodels.EmbeddedCheckoutViewModel
import com.app.tgtg.model.remote.payment.PaymentMethods
import com.app.tgtg.model.remote.payment.request.DeleteCardRequest
import app.api.ApiClient
import kotlinx.coroutines.delay
import java.security.KeyStore

/**
 * Removes one saved card at list position index and reports the outcome to the view model as a
 * (success, index) pair.
 */
class DeleteCardContinuation(
    private val paymentMethods: PaymentMethods,
    private val viewModel: EmbeddedCheckoutViewModel,
    private val index: Int
) {
    suspend fun invoke() {

        try {

            // A missing provider throws here, so the failure pair is posted before any local state
            // changes.
            val paymentProvider = paymentMethods.paymentProvider!!
            val cardIdentifier = paymentMethods.cardIdentifier
            val paymentProviderRequest =
                DeleteCardRequest(paymentProvider, cardIdentifier, UserDataManager.instance.getUser().userId)

            // A fixed pause precedes the local removal and the server call.
            delay(1000L)

            val appSettings2 = AppSettings2
            appSettings2.removeCardKey(paymentMethods.cardIdentifier!!)
            appSettings2.removeCardData(paymentMethods.cardIdentifier)
            appSettings2.removeCardToken(paymentMethods.cardIdentifier)

            // The server removes the card named by the request built above.
            ApiClient.getInstance().api.deleteSavedPaymentMethod(paymentProviderRequest)

            val keyStore = KeyStore.getInstance("AndroidKeyStore")
            // The Android keystore must be loaded, with null parameters, before deleteEntry can be
            // called.
            keyStore.load(null)
            keyStore.deleteEntry(paymentMethods.cardIdentifier)

            // Success is posted once the server and the keystore are done; a throw on the way
            // posts (false, index) alone.
            viewModel.availabilityEvent.postValue(Pair(true, index))

        } catch (throwable: Exception) {
            viewModel.availabilityEvent.postValue(Pair(false, index))
        }
    }
}
