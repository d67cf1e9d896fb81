/*
 * Marks an order not collected through the view model's repository, and does nothing if the
 * repository or the result is null. On success it writes the returned order into the order
 * LiveData. On error it posts the throwable as an event, or nothing if the error is null.
 */
package app.order.ui

import androidx.lifecycle.MutableLiveData
import events.Event
import com.app.tgtg.model.remote.Order

internal class SetOrderNotCollectedContinuation(
    private val viewModel: OrderViewModel,
    private val order: Order
) {
    suspend operator fun invoke() {
        val repository = viewModel.repository ?: return
        val result = repository.setOrderNotCollected(order.orderId) ?: return
        when (result.status) {
            // The exposed LiveData is cast to MutableLiveData so it can be set, and result.data
            // may be null.
            Resource.Status.SUCCESS -> {
                (viewModel.orderLiveData as MutableLiveData<Order>).value = result.data
            }
            Resource.Status.ERROR -> {
                result.error?.let {
                    viewModel.errorLiveData.value =
                        Event(
                            it
                        )
                }
            }
        }
    }
}
