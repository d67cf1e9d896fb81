/*
 * Cancels an order through the view model's repository and maps the returned state onto the view
 * model. On success it refetches the order and logs cancellation analytics. On the two known
 * failures it refetches and posts a mapped error event, and on any other state it posts a generic
 * error. Nothing happens when the repository or the cancel result is null.
 */
package app.order.ui

import analytics.Analytics
import analytics.AnalyticsEvent
import app.errors.ExceptionMapper
import events.Event
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.order.CancelOrderState

internal class CancelOrderContinuation(
    private val viewModel: OrderViewModel,
    private val order: Order
) {
    suspend operator fun invoke() {
        val repository = viewModel.repository ?: return
        val cancelOrderState = repository.cancelOrder(order.orderId) ?: return
        when (cancelOrderState) {
            CancelOrderState.SUCCESS -> {
                viewModel.fetchOrder(order.orderId)
                Analytics.logEvent(AnalyticsEvent.OTHER_PURCHASE_CANCELLED)
                // The store name is read from the order LiveData as it stands at this point; if
                // that value is null, the map entry is null.
                Analytics.dispatchEvent(AnalyticsEvent.BRAZE_CORE_PURCHASE_CANCELLED,
                    mapOf("Store_Name" to viewModel.orderLiveData.value?.storeNameAndBranch)
                )
            }
            CancelOrderState.ALREADY_CANCELLED -> {
                viewModel.fetchOrder(order.orderId)
                viewModel.errorLiveData.value =
                    Event(
                        ExceptionMapper("CANCEL_FAILED_ALREADY_CANCELLED", null, null)
                    )
            }
            CancelOrderState.CANCEL_DEADLINE_EXCEEDED -> {
                viewModel.fetchOrder(order.orderId)
                viewModel.errorLiveData.value =
                    Event(
                        ExceptionMapper("CANCEL_FAILED_DEADLINE_EXCEEDED", null, null)
                    )
            }
            else -> {
                // Any other state posts a bare Throwable before refetching, the reverse of the
                // order used in the two failure branches above.
                viewModel.errorLiveData.value = Event(Throwable())
                viewModel.fetchOrder(order.orderId)
            }
        }
    }
}
