/*
 * Loads the payment methods for the view model's item and reports the outcome through the view
 * model's events. The token is validated first, then the methods are fetched; a 401 triggers one
 * token refresh and one retry. The response is stored on the view model, and the payment types and
 * a Braintree token are derived from it. Any failure, including a failed refresh, ends in
 * errorEvent.
 */
package app.checkout.coroutines

import app.api.ApiClient
import app.auth.TokenUtil
import com.app.tgtg.activities.checkout.viewmodels.EmbeddedCheckoutViewModel
import com.app.tgtg.model.remote.payment.PaymentType
import network.ApiUtils
import requests.RequestFactory

class FetchPaymentMethodsContinuation(private val viewModel: EmbeddedCheckoutViewModel) {
    suspend fun invoke() {
        // Without an item there is nothing to fetch, and no event is posted.
        if (viewModel.item == null)
            return

        try {
            TokenUtil.validateToken()

            viewModel.paymentMethodsResponse = try {
                val apiClient = ApiClient.getInstance()
                val apiService = apiClient.service
                val itemId = viewModel.item?.information?.itemId
                val request = RequestFactory.paymentMethodsRequest()
                apiService.getItemPaymentMethods(itemId = itemId, request = request)
            } catch (throwable: Exception) {
                // On an expired session, refresh the token and retry once
                if (ApiUtils.hasStatusCode(throwable, 401) && TokenUtil.refreshToken()) {
                    ApiClient.getInstance().service.getItemPaymentMethods(
                        itemId = viewModel.item?.information?.itemId,
                        request = RequestFactory.paymentMethodsRequest()
                    )
                } else {
                    // A non-401 error, or a refresh that returns false, reaches the outer catch
                    // and is posted to errorEvent.
                    throw throwable
                }
            }

            // Methods with a null paymentType are skipped, so three methods with one null type
            // give two entries.
            val paymentTypes = mutableListOf<PaymentType>().also { list ->
                viewModel.paymentMethodsResponse?.paymentMethods?.forEach {
                    list += it.paymentType ?: return@forEach
                }
            }

            // Takes the token of the first provider whose name contains "BRAINTREE", or null if
            // none does.
            viewModel.pendingSelection = viewModel.paymentMethodsResponse?.providerResponse?.firstOrNull {
                it.provider.contains("BRAINTREE")
            }?.brainTreeToken?.token

            // An empty list posts no priceEvent at all.
            if (paymentTypes.isNotEmpty()) {
                viewModel.priceEvent.postValue(paymentTypes)
            }

            viewModel.paymentMethodsLoaded = true
            viewModel.itemEvent.postValue(viewModel.item)
        } catch (throwable: Throwable) {
            viewModel.errorEvent.postValue(throwable)
        }
    }
}
