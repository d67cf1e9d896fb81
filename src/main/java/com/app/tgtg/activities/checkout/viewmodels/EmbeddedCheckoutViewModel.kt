/*
 * Backs the embedded checkout sheet. It keeps the item, order id, chosen payment method and price
 * calculations in the SavedStateHandle, and it reports outcomes to the UI through one-shot live
 * events that are created lazily. Prices are looked up by quantity, and a miss reloads the
 * calculations on the IO dispatcher while the caller's thread blocks. Reserving goes through
 * createOrder. It posts the order with the current quantity, stores the returned order id, then
 * waits on an OrderPolling worker before it signals payment progress, a timeout or an error.
 * Network calls validate the token first and retry once after a 401, but only if the token refresh
 * succeeds.
 */
package com.app.tgtg.activities.checkout.viewmodels

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.ApiClient
import app.auth.TokenUtil
import app.biodata.UserDataManager
import events.MutableLiveEvent
import analytics.Analytics
import analytics.ScreenName
import network.ApiUtils
import com.app.tgtg.model.remote.item.requests.GetPriceCalculationsRequest
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.order.OrderInfo
import com.app.tgtg.model.remote.order.request.CancelOrderRequest
import com.app.tgtg.model.remote.order.request.CreateOrderRequest
import com.app.tgtg.model.remote.order.response.CreateOrderResponse
import com.app.tgtg.model.remote.payment.PaymentMethods
import com.app.tgtg.model.remote.payment.PaymentType
import app.checkout.coroutines.DeleteCardContinuation
import com.app.tgtg.model.remote.payment.PriceCalculation
import com.app.tgtg.model.remote.payment.response.PaymentMethodsReponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.app.tgtg.activities.checkout.workers.OrderPolling
import com.app.tgtg.activities.checkout.workers.runToEnd
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import payment.PaymentRepository
import utils.formatPrice
import java.util.concurrent.TimeUnit

class EmbeddedCheckoutViewModel(
    private val state: SavedStateHandle,
    val orderRepository: PaymentRepository,
) : ViewModel() {
    /**
     * Both getters return the same state handle, which is the only store for every keyed value
     * below.
     */
    val savedStateHandle: SavedStateHandle get() = state
    val savedState: SavedStateHandle get() = state

    /**
     * Each event is created on first access, so every observer and setter shares one instance per
     * view model.
     */
    val itemEvent by lazy { MutableLiveEvent<Item?>() }
    val paymentProgressEvent by lazy { MutableLiveEvent<Boolean>() }
    val priceEvent by lazy { MutableLiveEvent<List<PaymentType>>() }
    val cancelOrderStateEvent by lazy { MutableLiveEvent<Any?>() }
    val errorEvent by lazy { MutableLiveEvent<Throwable>() }
    val createOrderStateEvent by lazy { MutableLiveEvent<CreateOrderResponse.CreateOrderState?>() }
    val timeoutEvent by lazy { MutableLiveEvent<Boolean>() }
    val availabilityEvent by lazy { MutableLiveEvent<Pair<Boolean, Int>>() }

    // The names the checkout sheet observes these events by.
    val paymentProcessingEvent get() = cancelOrderStateEvent
    /**
     * Each alias returns the same object as its target, so a value set on paymentProgressEvent
     * also reaches observers of paymentMethodEvent.
     */
    val paymentMethodEvent get() = paymentProgressEvent
    val paymentSucceededEvent get() = itemEvent
    val providerAvailableEvent get() = priceEvent
    val paymentErrorEvent get() = timeoutEvent
    fun getActionEvent() = createOrderStateEvent
    fun getDonationEvent() = availabilityEvent
    /**
     * JvmName gives this function its own JVM name, so it does not clash with the getErrorEvent
     * getter that the errorEvent property already generates.
     */
    @JvmName("errorEventOf") fun getErrorEvent() = errorEvent

    /**
     * getPriceCalculation replaces this value on every reload, even with null, and
     * loadPriceCalculations sends whether it is non-null as the first request argument.
     */
    var priceCalculations: List<PriceCalculation>?
        get() = state["priceCalculations"]
        set(value) {
            state["priceCalculations"] = value
        }

    val item: Item?
        get() = state["item"]

    /**
     * Null until createOrder gets a SUCCESS carrying an order id; cancelOrder and resetOrder
     * remove the key again.
     */
    var orderId: String?
        get() = state["orderId"]
        set(value) {
            state.set("orderId", value)
        }

    /**
     * Falls back to an empty string when there is no item, store or store name.
     */
    val storeName get() = item?.store?.storeNameAndBranch ?: ""

    fun getFormattedPrice(quantity: Int): String {
        // Only getPriceCalculation sets priceCalculationsLoaded, so this returns an empty string
        // until some caller has run it, even if calculations already sit in saved state.
        if (!priceCalculationsLoaded) {
            return ""
        }
        // Without a calculation matching the quantity, even after a fresh fetch, the price is shown as an empty string.
        val calculation = getPriceCalculation(quantity) ?: return ""
        return formatPrice(calculation.priceIncludingTaxes)
    }

    /**
     * True only when enter_from is exactly donation; a missing entry gives false.
     */
    val isDonation: Boolean
        get() = state.get<String>("enter_from") == "donation"

    /**
     * availableStock and itemsAvailable both read itemsAvailable and give 0 when there is no item.
     */
    val availableStock: Int
        get() = item?.itemsAvailable ?: 0
    val itemsAvailable: Int
        get() = item?.itemsAvailable ?: 0
    val userPurchaseLimit: Int
        get() = item?.userPurchaseLimit ?: 0

    /**
     * Any failure becomes null: a non-401 error, a refresh that returns false, or an error from
     * the retry itself. Callers therefore cannot tell an error from an empty body.
     */
    internal suspend fun fetchPriceCalculations(): List<PriceCalculation>? {
        return try {
            TokenUtil.validateToken()
            try {
                loadPriceCalculations()
            } catch (error: Exception) {
                // Retry once after refreshing an expired token
                if (ApiUtils.isHttpError(error, 401) && TokenUtil.refreshToken()) {
                    loadPriceCalculations()
                } else {
                    throw error
                }
            }
        } catch (error: Exception) {
            null
        }
    }

    /**
     * The user id is force-unwrapped, so a missing id throws here; fetchPriceCalculations then
     * turns that into null.
     */
    private suspend fun loadPriceCalculations(): List<PriceCalculation>? {
        val itemId = item?.information?.itemId
        val request = GetPriceCalculationsRequest(
            priceCalculations != null,
            UserDataManager.getInstance().user.userId!!
        )
        // Returns the response body, which is null for an unsuccessful HTTP response.
        return ApiClient.getInstance().api.getPriceCalculations(itemId, request)
            .body()
    }

    var defaultPaymentMethod: PaymentMethods? = null

    var paymentMethodsResponse: PaymentMethodsReponse? = null

    fun getPaymentMethods(): List<PaymentMethods> {
         return paymentMethodsResponse?.paymentMethods?.toList() ?: emptyList()
    }

    /**
     * Read back through brainTreeToken.
     */
    var pendingSelection: String? = null
    var isFirstLoad = true
    var priceCalculationsLoaded: Boolean = false

    /**
     * Searches the cached list for an exact quantity match first. On a miss it reloads and
     * searches the new list. For example, with cached quantities 1 and 2, asking for 3 triggers a
     * reload, and if the reload also lacks 3 the result is null.
     */
    fun getPriceCalculation(quantity: Int): PriceCalculation? {
        if (priceCalculations != null) {
            for (calculation in priceCalculations!!) {
                if (calculation.quantity == quantity) {
                    return calculation
                }
            }
        }
        var loadPriceCalculations: List<PriceCalculation>? = null
        // runBlocking holds the calling thread until the IO work finishes, so a call from the main
        // thread waits on the network.
        runBlocking {
            val deferred = async(Dispatchers.IO, block = PriceCalculationCoroutine(this@EmbeddedCheckoutViewModel))
            // Whatever the block returns, null included, overwrites the saved calculations.
            priceCalculations = deferred.await() as List<PriceCalculation>?
            loadPriceCalculations = deferred.await() as List<PriceCalculation>?
        }
        // Set even when the reload returned nothing, so getFormattedPrice goes on to lookups from
        // then on.
        priceCalculationsLoaded = true
        for (calculation2 in loadPriceCalculations.orEmpty()) {
            if (calculation2.quantity == quantity) {
                return calculation2
            }
        }
        return null
    }

    /**
     * Stored under selectedPaymentOption, so the choice survives recreation.
     */
    var selectedPaymentMethod: PaymentMethods?
        get() = state.get<PaymentMethods>("selectedPaymentOption")
        set(selectedPaymentMethod) { state["selectedPaymentOption"] = selectedPaymentMethod }

    /**
     * Sent as the order quantity by createOrder; it is a plain field and is not restored from
     * saved state.
     */
    var quantity: Int = 1
    private var screenTracked = false

    /** The quantity picked on the checkout step. */
    var selectedQuantity: Int
        get() = quantity
        set(value) { quantity = value }

    /** Whether the reservation pays straight away with the preselected method. */
    var payDirect = false
    var paymentMethodsLoaded = false
    @JvmField var googlePayMethods: PaymentMethods? = null

    /** Payment methods are offered once the item to pay for is known. */
    val paymentOptionsEnabled: Boolean get() = item != null
    val brainTreeToken: String? get() = pendingSelection

    /** How many the user may reserve: the stock, within the user's purchase limit. */
    fun getAvailableQuantity(): Int =
        if (userPurchaseLimit > 0) minOf(availableStock, userPurchaseLimit) else availableStock

    /**
     * Returns the raw limit, where 0 means no limit, unlike getAvailableQuantity, which folds the
     * limit into the stock.
     */
    fun getMaxQuantity(): Int = userPurchaseLimit

    fun getDonationLabel(quantity: Int): String = getFormattedPrice(quantity)

    /**
     * Kept in saved state so the step survives process recreation.
     */
    fun setCurrentStep(step: Int) {
        state["currentStep"] = step
    }

    /** Reserves the selected quantity; [payDirect] pays with the preselected method once reserved. */
    fun reserve(payDirect: Boolean) {
        this.payDirect = payDirect
        // The donation flag comes from saved state and later decides the value pollOrderState
        // sends on paymentProgressEvent.
        createOrder(isDonation)
    }

    /** Forgets the reservation so that the user can reserve again. */
    fun resetOrder() {
        payDirect = false
        // With the key gone orderId reads null, so cancelOrder does nothing until a new order is
        // created.
        state.remove<String>("orderId")
    }

    /** Removes a saved payment method; the outcome arrives on [availabilityEvent]. */
    fun updatePaymentMethodSelection(method: PaymentMethods, position: Int) {
        // Launched on viewModelScope, so the deletion is cancelled if the view model is cleared.
        viewModelScope.launch { DeleteCardContinuation(method, this@EmbeddedCheckoutViewModel, position).invoke() }
    }

    fun trackCheckoutScreen(qty: Int) {
        // Tracks only at quantity 1, and at most once per instance, because screenTracked is not
        // saved. Has_Purchase_Limit is false only when an item is loaded with a limit of 0; with
        // no item it reports true.
        if (qty == 1 && !screenTracked) {
            Analytics.trackScreen(
                ScreenName.SCREEN_CHECKOUT, mapOf(
                    Pair("Available_Stock", availableStock),
                    Pair("Has_Purchase_Limit", !(item != null && userPurchaseLimit == 0)),
                    Pair("Payment_Method", null),
                    Pair("Payment_Provider", null),
                    Pair("Has_Default_Payment_Method", defaultPaymentMethod != null)
                )
            )
            screenTracked = true
        }
    }



    fun cancelOrder() {
        val orderIdToCancel = orderId
        // A null or empty id returns without a request or an event.
        if (orderIdToCancel == null || orderIdToCancel.isEmpty()) {
            return
        }
        viewModelScope.launch {
            try {
                TokenUtil.validateToken()
                val response = try {
                    ApiClient.getInstance().api.cancelOrder(
                        orderId!!,
                        CancelOrderRequest()
                    )
                } catch (e: Exception) {
                    // Only a 401 followed by a successful refresh is retried, and only once; other
                    // errors, and the retry's own error, go to errorEvent.
                    if (ApiUtils.isHttpError(e, 401) && TokenUtil.refreshToken()) {
                        ApiClient.getInstance().api.cancelOrder(
                            orderId!!,
                            CancelOrderRequest()
                        )
                    } else {
                        throw e
                    }
                }
                // The order id is removed only after the state is published, so a failed cancel
                // leaves it stored and cancelling can be tried again.
                cancelOrderStateEvent.setValue(response.state)
                state.remove<Any>("orderId")
            } catch (e: Exception) {
                errorEvent.setValue(e)
            }
        }
    }

    /**
     * Returns the launched Job so a caller can join or cancel it; reserve ignores it.
     */
    fun createOrder(isDonation: Boolean): Job {

        return viewModelScope.launch {
            try {
                TokenUtil.validateToken()
                val response = try {
                    // A missing item or item id throws here; that is not a 401, so it is rethrown
                    // and lands in the outer catch and errorEvent.
                    ApiClient.getInstance().api.createOrder(
                        item?.information?.itemId!!,
                        CreateOrderRequest(quantity)
                    )
                } catch (e: Exception) {
                    if (ApiUtils.isHttpError(e, 401) && TokenUtil.refreshToken()) {
                        ApiClient.getInstance().api.createOrder(
                            item?.information?.itemId!!,
                            CreateOrderRequest(quantity)
                        )
                    } else {
                        throw e
                    }
                }

                // SUCCESS with an order id starts polling. SUCCESS without one, and every other
                // state, are published unchanged on createOrderStateEvent.
                when (response.state) {
                    CreateOrderResponse.CreateOrderState.SUCCESS -> {
                        if (response.order?.orderId != null) {
                            // Saved before polling so that cancelOrder can find the order while
                            // the worker runs.
                            orderId = response.order?.orderId
                            pollOrderState(
                                this@EmbeddedCheckoutViewModel,
                                isDonation,
                                orderId!!
                            )
                        } else {
                            createOrderStateEvent.setValue(response.state)
                        }
                    }

                    else -> createOrderStateEvent.setValue(response.state)
                }


            } catch (error: Throwable) {
                // Any Throwable, including one rethrown by pollOrderState, is posted here.
                errorEvent.postValue(error)
            }
        }
    }

    /**
     * Suspends until runToEnd returns. If the worker failed with neither a timeOut flag nor a
     * throwable message, nothing is published.
     */
    private suspend fun pollOrderState(
        model: EmbeddedCheckoutViewModel,
        isDonation: Boolean,
        id: String
    ) {
        // The order-status worker polls until the order is reserved or final, or 30 minutes pass.
        val request = OneTimeWorkRequestBuilder<OrderPolling>().setInputData(workDataOf("orderId" to id)).build()
        val result = WorkManager.getInstance(Analytics.appContext).runToEnd(request)
        when {
            // Sends true only for a donation with a default payment method, otherwise false; in
            // the call from createOrder, model is this same instance.
            result.state == WorkInfo.State.SUCCEEDED -> model.paymentProgressEvent.setValue(isDonation && model.defaultPaymentMethod != null)
            result.outputData.getBoolean("timeOut", false) -> timeoutEvent.setValue(true)
            // A failed status call reaches the caller's catch.
            else -> result.outputData.getString("throwable")?.let { throw IllegalStateException(it) }
        }
    }
}
