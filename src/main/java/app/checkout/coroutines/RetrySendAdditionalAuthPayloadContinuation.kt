/*
 * Resends additional authorization data after a fixed pause, then follows the same
 * payment-then-order polling as the first payment attempt. It tracks a debug event for success or
 * for failure.
 */
package app.checkout.coroutines

import com.app.tgtg.activities.checkout.viewmodels.PaymentViewModel
import com.app.tgtg.model.remote.order.AuthorizationPayload
import analytics.Analytics
import analytics.AnalyticsEvent
import kotlinx.coroutines.delay
import payment.ErrorResult

suspend fun runRetrySendAdditionalAuthPayload(
    viewModel: PaymentViewModel,
    orderId: String,
    paymentId: String,
    payload: AuthorizationPayload,
) {
    try {
        // Retry stays off during the 2.5 second pause and the request, and is turned back on in
        // both the success and the failure branch.
        viewModel.isRetryEnabled = false
        delay(2500L)

        val response = viewModel.paymentRepository.sendAdditionalAuthPayload(orderId, paymentId, payload)
        viewModel.isRetryEnabled = true

        // A null payment id throws and is handled as a failure.
        val responsePaymentId = response.paymentId!!
        if (viewModel.pollPaymentStatus(responsePaymentId)) {
            if (payload.storePaymentCard) {
                viewModel.biometricsResponse = viewModel.paymentRepository.getBioData(responsePaymentId)
            }

            if (viewModel.pollOrderStatus(response.orderId)) {
                viewModel.navigateToOrder(response.orderId!!)
            }
        }

        // Logged whenever no exception occurred, even if a poll returned false; the order id comes
        // from the view model and is blank when null.
        Analytics.trackEvent(
            AnalyticsEvent.DEBUG_PAY_ADDITIONAL_DATA_RETRY_SENT_SUCCESS,
            "Order_Id",
            viewModel.orderId ?: "",
        )
    } catch (e: Exception) {
        viewModel.isRetryEnabled = true
        viewModel.errorLiveData.k(ErrorResult(e))

        Analytics.trackEvent(
            AnalyticsEvent.DEBUG_PAY_ADDITIONAL_DATA_RETRY_SENT_FAILURE,
            "Order_Id",
            viewModel.orderId ?: "",
        )
    }
}
