/*
 * Fetches payment methods for the given request after validating the token, and publishes them to
 * the view model's paymentMethods LiveData as a fresh ArrayList copy.
 */
package app.paymentdetail

import app.api.ApiClient
import app.auth.TokenUtil
import network.ApiUtils
import com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.PaymentDetailViewModel
import com.app.tgtg.model.remote.payment.request.PaymentMethodsRequest

suspend fun getPaymentMethodsCoroutine(
    model: PaymentDetailViewModel,
    paymentMethodsRequest: PaymentMethodsRequest
) {
    try {
        TokenUtil.getInstance().validateToken()
        val paymentMethodsResponse = try {
            ApiClient.getInstance().api.getPaymentMethods(paymentMethodsRequest)
        } catch (exception: Exception) {
            // On 401 the token is refreshed once and the call is retried
            if (ApiUtils.isHttpCode(exception, 401) && TokenUtil.getInstance().refreshToken()) {
                // An exception from this retry is not caught here and falls through to the outer
                // catch.
                ApiClient.getInstance().api.getPaymentMethods(paymentMethodsRequest)
            } else {
                throw exception
            }
        }
        // A null list leaves the LiveData at its previous value, while an empty list is still
        // posted.
        if (paymentMethodsResponse.paymentMethods != null) {
            model.paymentMethods.postValue(ArrayList(paymentMethodsResponse.paymentMethods!!))
        }
    } catch (exception: Exception) {
        // Failures are ignored
    }
}
