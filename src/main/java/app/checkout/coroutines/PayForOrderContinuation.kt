/*
 * Sends the pay-for-order request, then opens the order at once if the response already shows it
 * authorized, captured or redeemed. Otherwise it polls payment status and then order status before
 * opening the order. The payment id from the response is recorded for analytics and passed to the
 * view model as a new, non-restored payment.
 */
package app.checkout.coroutines

import com.app.tgtg.activities.checkout.viewmodels.PaymentViewModel
import com.app.tgtg.model.remote.order.AuthorizationPayload
import com.app.tgtg.model.remote.order.OrderState
import com.app.tgtg.model.remote.order.response.PaymentResponse
import com.app.tgtg.model.remote.payment.PaymentMethods
import kotlinx.coroutines.CancellationException
import payment.ErrorResult

/**
 * Requests payment for the order and follows it to a terminal state; any exception, including a
 * missing session token or order id, ends the flow as a failed payment.
 */
suspend fun runPayForOrder(
    viewModel: PaymentViewModel,
    orderId: String,
    payload: AuthorizationPayload,
    paymentMethods: PaymentMethods,
    amount: Long,
) {
    try {
        // The user's impact before this purchase, which the celebration screen counts on from.
        PayForOrderContinuation2(viewModel).invoke()
        // A null token throws here, so no payment request is sent.
        val sessionToken = viewModel.getSessionToken()!!
        val response: PaymentResponse = viewModel.paymentRepository.payForOrder(orderId, payload, paymentMethods, sessionToken)
        val paymentId = response.paymentId

        if (paymentId != null) {
            viewModel.analyticsTracker.put("paymentId", paymentId)
            viewModel.onPaymentCreated(
                amount = amount,
                paymentMethods = paymentMethods,
                orderId = orderId,
                paymentId = paymentId,
                isRestore = false,
            )
        }

        // These states need no polling; a null orderId throws here and is reported as an error.
        if (response.state == OrderState.AUTHORIZED ||
            response.state == OrderState.CAPTURED ||
            response.state == OrderState.REDEEMED
        ) {
            viewModel.navigateToOrder(response.orderId!!)
            return
        }

        // Without a payment id there is nothing to poll, so the flow stops with no error shown.
        if (paymentId == null || paymentId.isEmpty()) return

        viewModel.analyticsTracker.put("paymentId", paymentId)

        if (!viewModel.pollPaymentStatus(paymentId)) return

        // Card data for biometrics is fetched only after payment polling has succeeded.
        if (payload.storePaymentCard) {
            viewModel.biometricsResponse = viewModel.paymentRepository.getBioData(paymentId)
        }

        if (viewModel.pollOrderStatus(response.orderId)) {
            viewModel.navigateToOrder(response.orderId!!)
        }
    } catch (e: Exception) {
        // Cancellation is not shown as a payment error.
        if (e !is CancellationException) viewModel.errorLiveData.k(ErrorResult(e))
    }
}
