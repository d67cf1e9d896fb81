/*
 * Holds the state of an order screen: the shown order, errors, loading and ticket events, and a
 * list of upsell items, each exposed as LiveData. Each action reads the current order from
 * orderLiveData, launches a coroutine on viewModelScope, calls the nullable repository and writes
 * the result back into those LiveData. An order must be fetched before the cancel, redeem, refresh
 * or not-collected calls do anything. onCleared deletes a finished order from the local database
 * and then nulls the repository, after which the coroutines here that read it return early.
 */
package app.order.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import analytics.Analytics
import analytics.AnalyticsEvent
import app.analytics.store.FeatureFlags
import app.biodata.AppSettings2
import app.order.ui.Resource.Status
import android.content.SharedPreferences
import com.app.tgtg.model.remote.payment.Price
import events.Event
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.item.requests.ListItemRequest
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.order.OrderState
import com.braze.Braze
import com.braze.models.outgoing.BrazeProperties
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.math.BigDecimal

/**
 * The repository is a var so onCleared can drop it; each coroutine copies it into a local first
 * and stops if it is null.
 */
class OrderViewModel(var repository: OrderRepository?) :
    ViewModel() {

    /**
     * Written only by getStoresListMatchesUpsell; upsellItems exposes it read-only.
     */
    private val mutableUpsellItems = MutableLiveData<List<Item>>()
    val upsellItems: LiveData<List<Item>> = mutableUpsellItems
    /**
     * False for a null or empty list and true once at least one item is set; it emits nothing
     * until upsellItems has a value.
     */
    val hasUpsell: LiveData<Boolean> = upsellItems.map { it.toHasUpsell() }

    /**
     * Created on first access; fetchOrder, refreshOrder and a successful redeem replace it, and
     * the other actions read it as the current order.
     */
    val orderLiveData by lazy { MutableLiveData<Order>() }
    val errorLiveData by lazy { MutableLiveData<Event<Throwable>>() }

    /** Set when a redeem or cancel call has ended; the screen then hides its loading popup. */
    val loadingState = MutableLiveData<Boolean>()

    /** The id of the order whose ticket (order id and swipe to redeem) the screen is to show. */
    val redeemTicket = MutableLiveData<Event<String>>()

    /**
     * Sets the value with setValue, so it must be called on the main thread.
     */
    fun callRedeemTicket(orderId: String) {
        redeemTicket.value = Event(orderId)
    }

    /** Fetches the shown order again, as on returning to the screen. */
    fun reloadOrder() = refreshOrder()

    /**
     * Does nothing if no order is loaded; loadingState is set to false only after the cancel step
     * has returned, whatever its outcome.
     */
    fun cancelOrder() {
        val order = orderLiveData.value ?: return
        viewModelScope.launch {
            CancelOrderContinuation(this@OrderViewModel, order)()
            loadingState.value = false
        }
    }

    /**
     * Also does nothing without a loaded order; unlike cancelOrder it does not touch loadingState.
     */
    fun setOrderNotCollected() {
        val order = orderLiveData.value ?: return
        viewModelScope.launch { SetOrderNotCollectedContinuation(this@OrderViewModel, order)() }
    }

    fun updateTimeSkew() {
        viewModelScope.launch { UpdateTimeSkewContinuation(this@OrderViewModel)() }
    }

    fun fetchOrder(orderId: String) {
        viewModelScope.launch {
            val repository = repository ?: return@launch
            val response = repository.getOrder(orderId)
            // A null response, any other status, or an ERROR without a throwable leaves both
            // LiveData unchanged.
            when (response?.status) {
                Status.SUCCESS -> {
                    orderLiveData.value = response.data
                }
                Status.ERROR -> {
                    response.error?.let {
                        errorLiveData.value = Event(it)
                    }
                }
                else -> {}
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        val order = orderLiveData.value
        // Orders still ACTIVE or UNREDEEMED stay in the local database; any other state, null
        // included, has its row deleted by id.
        if (order != null && order.state != OrderState.ACTIVE && order.state != OrderState.UNREDEEMED) {
            // The delete runs in its own scope, since viewModelScope is already cancelled here, and
            // uses the repository taken before it is nulled below.
            val repository = repository
            CoroutineScope(Dispatchers.IO).launch {
                repository?.database?.orderDao()?.deleteById(order.orderId)
            }
        }
        // Nulled after the delete is launched, so coroutines still running from this view model
        // find no repository and stop.
        repository = null
    }

    fun getStoresListMatchesUpsell(listItemRequest: ListItemRequest) {
        viewModelScope.launch {
            val repository = repository ?: return@launch
            val response = repository.getStoresListMatchesUpsell(listItemRequest)
            // With items present the AB variant decides: A sets an empty list so hasUpsell becomes
            // false, B shows the items, and any other variant keeps the previous value. No items
            // gives an empty list.
            when (response?.status) {
                Status.SUCCESS -> {
                    when {
                        !response.data?.items.isNullOrEmpty() -> when (FeatureFlags.abTests.getVariant("Upsell_On_Order_View")) {
                            "A" -> mutableUpsellItems.value =
                                emptyList()
                            "B" -> mutableUpsellItems.value =
                                response.data?.items
                            else -> {
                            }
                        }
                        else -> mutableUpsellItems.value = emptyList()

                    }
                }
                // An error with a throwable clears the list; the error itself is not passed to
                // errorLiveData.
                Status.ERROR -> {
                    if (response.error != null) mutableUpsellItems.value = emptyList()
                }
                else -> {}
            }
        }
    }

    /** Loads the items offered with the order (the upsell list). */
    fun loadUpsell(listItemRequest: ListItemRequest) = getStoresListMatchesUpsell(listItemRequest)

    fun redeemOrder() {
        val order = orderLiveData.value ?: return
        when {
            order.orderId.isEmpty() -> {
                errorLiveData.value = Event(Throwable())
            }
            else -> {
                viewModelScope.launch {
                    val repository = repository ?: return@launch
                    val response = repository.redeemOrder(order.orderId)
                    // Reset before the status is checked, so the loading popup closes on error,
                    // success and a null response alike.
                    loadingState.value = false
                    when (response?.status) {
                        Status.ERROR -> {
                            response.error?.let {
                                errorLiveData.value = Event(it)
                            }
                        }
                        Status.SUCCESS -> {
                            orderLiveData.value = response.data
                            Analytics.trackEvent(AnalyticsEvent.OTHER_PURCHASE_COLLECTED)
                            Analytics.trackEvent(AnalyticsEvent.CORE_PICKUP_COMPLETED)
                            // Sent to Braze only when the redeemed order came back and the setting
                            // is on; the store name and item id go as properties.
                            if (response.data != null && AppSettings2.settings.brazeEnabled)
                                // The amount goes through Double.toString, so 12.5 becomes
                                // BigDecimal 12.5 and 0.1 stays 0.1 instead of the long binary
                                // expansion BigDecimal(0.1) gives; a missing price counts as 0.0.
                                Braze.getInstance(Analytics.appContext)
                                    .logPurchase(
                                        "Magic Bag",
                                        response.data?.priceIncludingTaxes?.currency ?: "",
                                        BigDecimal((response.data?.priceIncludingTaxes?.value ?: 0.0).toString()),
                                        BrazeProperties().addProperty(
                                            "Store_Name",
                                            response.data?.storeName
                                        ).addProperty(
                                            "Item_Id",
                                            response.data?.itemId
                                        )
                                    )
                        }
                        else -> {}
                    }
                }
            }
        }
    }

    fun refreshOrder() {
        val item =
            orderLiveData.value ?: return
        viewModelScope.launch {
            val repository = repository ?: return@launch
            val response = repository.refreshOrder(item.orderId)
            // Only a successful response replaces the order; errors and null responses are dropped
            // without reaching errorLiveData, unlike in fetchOrder.
            when (response?.status) {
                Status.SUCCESS -> {
                    orderLiveData.value = response.data
                }
                else -> {}
            }
        }
    }

    /**
     * Always builds an OrderViewModel with the given repository, whatever modelClass asks for, so
     * the unchecked cast holds only when T is OrderViewModel or a supertype of it.
     */
    class Factory(private val repository: OrderRepository?) : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return OrderViewModel(repository) as T
        }
    }
}

/**
 * Backs hasUpsell: null and empty lists both give false.
 */
private fun List<Item>?.toHasUpsell(): Boolean = !isNullOrEmpty()

/** Whether purchases are also logged to Braze; off unless the setting is stored. */
private val SharedPreferences.brazeEnabled: Boolean
    get() = getBoolean("brazeEnabled", false)

/** The amount in major units, e.g. 1250 minor units with 2 decimals is 12.5. */
private val Price.value: Double
    get() = minorUnits / Math.pow(10.0, decimals.toDouble())
