/*
 * Loads orders through OrderGateway in viewModelScope and publishes them as LiveData. Active
 * orders go to one stream, each inactive page to another, and load failures to errors. Each
 * inactive call publishes only that page's orders, replacing the previous value. hasMore tells the
 * screen whether another page exists.
 */
package app.orders3

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.analytics.store.OrderGateway
import com.app.tgtg.model.remote.Order
import java.io.IOException
import kotlinx.coroutines.launch

/**
 * My orders: the active ones (from the server, else the stored copies) and the inactive ones page
 * by page, PAGE_SIZE a page, with whether more pages follow.
 */
class OrderListViewModel(private val gateway: OrderGateway) : ViewModel() {
    val activeOrders = MutableLiveData<ArrayList<Order>>()
    val inactiveOrders = MutableLiveData<List<Order>>()
    val errors = MutableLiveData<Throwable>()

    /** False once the server said the last page loaded was the last one. */
    var hasMore = true
        private set

    /** Refetches the active orders (pull-to-refresh). */
    fun refresh() = fetchActiveOrders()

    fun fetchActiveOrders() {
        viewModelScope.launch {
            // The orders are copied into an ArrayList to match the LiveData's type.
            activeOrders.value = ArrayList(gateway.getActiveOrders())
        }
    }

    /** Loads page [page] (0 is the first) of the inactive orders. */
    fun fetchInactiveOrders(page: Int) {
        viewModelScope.launch {
            // The gateway takes an offset rather than a page number; for example, page 2 starts at
            // 40.
            val result = gateway.getInactiveOrders(page * PAGE_SIZE)
            // A null result is reported as an IOException, and hasMore and the list keep their
            // values.
            if (result == null) {
                errors.value = IOException("Inactive orders could not be loaded")
                return@launch
            }
            // A missing hasMore counts as false, which ends paging.
            hasMore = result.hasMore == true
            inactiveOrders.value = result.orders
        }
    }

    /**
     * Lets ViewModelProvider build the model with its gateway. It always returns an
     * OrderListViewModel, whatever class is asked for.
     */
    class ViewModelFactory(private val gateway: OrderGateway) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = OrderListViewModel(gateway) as T
    }

    companion object {
        const val PAGE_SIZE = 20
    }
}
