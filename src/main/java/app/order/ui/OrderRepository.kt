/*
 * Coordinates order operations between the remote order service and the local order table. Each
 * network method validates the token, calls the service, and on an exception with status 401
 * refreshes the token and retries once, rethrowing otherwise. Results are stored through the order
 * DAO, and getOrder, redeemOrder and setOrderNotCollected return the stored order when the network
 * call fails. An offline redemption marks the order REDEEMED with forcesSync and enqueues
 * RedeemWorker, and redeemIfNeeded later replays redemptions for rows whose needsSync is true.
 * OrderSettings.unredeemedOrderId holds one order id that setOrderUnredeemed writes and getOrder
 * reads.
 */
package app.order.ui

import android.content.Context
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.api.ApiClient
import app.api.TgtgApiService
import app.auth.getAdjustedTimeMillis
import app.auth.parseToMillis
import app.auth.TokenUtil
import app.biodata.AppSettings2
import app.biodata.UserDataManager
import app.errors.ExceptionMapper
import network.hasStatusCode
import com.app.tgtg.gateway.local.LocalDatabase
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.item.requests.ListItemRequest
import com.app.tgtg.model.remote.item.response.ListItemResponse
import com.app.tgtg.model.remote.order.CancelOrderState
import com.app.tgtg.model.remote.order.OrderState
import com.app.tgtg.model.remote.order.RedeemState
import com.app.tgtg.model.remote.order.request.CancelOrderRequest
import com.app.tgtg.model.remote.order.request.ListActiveOrdersRequest
import com.app.tgtg.tasks.RedeemWorker
import retrofit2.HttpException
import java.net.UnknownHostException

class OrderRepository(val context: Context) {
    /**
     * Obtained once on construction; the order methods read and write orders only through its
     * orderDao.
     */
    var database: LocalDatabase = LocalDatabase.getInstance(context)

    /**
     * Creates the shared ApiClient on first use, with both constructor flags true, and reuses
     * ApiClient.instance on later calls.
     */
    private fun getApiService(): TgtgApiService {
        if (ApiClient.instance == null) {
            ApiClient.instance = ApiClient(true, true)
        }
        return ApiClient.instance!!.service
    }

    /**
     * Returns null without calling the network while the stored order still has needsSync true, so
     * its local state stays as stored. Any failure, including a failed retry, also gives null
     * rather than an error resource.
     */
    suspend fun refreshOrder(orderId: String): Resource<Order>? {
        val currentOrder = database.orderDao().getOrder(orderId)
        if (currentOrder?.needsSync == true) {
            return null
        }
        try {
            // A successful refresh allows exactly one retry; if the retry also throws, the
            // exception reaches the outer catch.
            TokenUtil.instance.validateToken()
            val orderResult = try {
                getApiService().getOrder(orderId)
            } catch (e: Exception) {
                if (e.hasStatusCode(401) && TokenUtil.instance.refreshToken()) {
                    getApiService().getOrder(orderId)
                } else {
                    throw e
                }
            }
            val order = orderResult.order
            // Change flags are computed only when a stored copy exists; an order seen for the
            // first time keeps the flag values it was parsed with.
            if (currentOrder != null) {

                // True only when the pickup interval differs from the stored one and the new end
                // is at or after the adjusted current time. For example, an interval moved to end
                // an hour ago gives false.
                val timeCheck = if (currentOrder.pickupInterval != order.pickupInterval) {
                    parseToMillis(order.pickupInterval?.intervalEnd) >= getAdjustedTimeMillis()
                }else{
                    false
                }
                order.hasCollectionTimeChanged = timeCheck
                order.hasCollectionStateChanged = order.state != currentOrder.state
            }
            database.orderDao().insertOrder(order)
            return Resource(
                status = Resource.Status.SUCCESS,
                data = order,
                error = null
            )
        } catch (e: Throwable) {
        }

        return null
    }

    suspend fun redeemOrder(orderId: String): Resource<Order>? {
        try {
            TokenUtil.instance.validateToken()
            val redeemResult = try {
                getApiService().redeemOrder(orderId)
            } catch (e: Exception) {
                if (e.hasStatusCode(401) && TokenUtil.instance.refreshToken()) {
                    getApiService().redeemOrder(orderId)
                } else {
                    throw e
                }
            }
            // Only RedeemState.SUCCESS stores the order as REDEEMED without forcing a sync. Any
            // other state returns an ORDER_NOT_REDEEMABLE error carrying the stored order as data.
            return when (redeemResult.state) {
                RedeemState.SUCCESS -> updateStateAndGetOrder(
                    orderId,
                    OrderState.REDEEMED,
                    forcesSync = false
                )
                else -> {
                    return Resource.error(
                        ExceptionMapper("ORDER_NOT_REDEEMABLE", null, null),
                        database.orderDao().getOrder(orderId)
                    )
                }
            }
        } catch (e: Throwable) {
            // Only UnknownHostException takes the offline path, where the order is shown as
            // REDEEMED at once and flagged with forcesSync. Other failures, HTTP errors included,
            // return an error resource with the stored order.
            if (e is UnknownHostException) {
                // Retry the redemption in the background once a network connection is available
                val redeemWork = OneTimeWorkRequest.Builder(RedeemWorker::class.java).setConstraints(
                    Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
                ).build()
                WorkManager.getInstance(context).enqueue(listOf(redeemWork))
                return updateStateAndGetOrder(orderId, OrderState.REDEEMED, forcesSync = true)
            }

            return Resource.error(e, database.orderDao().getOrder(orderId))
        }
    }

    /**
     * Always returns a resource. It holds the server copy on success, or else the stored copy,
     * still marked SUCCESS. Only when neither exists does it return ERROR with the network
     * failure.
     */
    suspend fun getOrder(orderId: String): Resource<Order> {
        val networkFailure: Throwable
        try {
            TokenUtil.instance.validateToken()
            val orderResult = try {
                getApiService().getOrder(orderId)
            } catch (e: Exception) {
                if (e.hasStatusCode(401) && TokenUtil.instance.refreshToken()) {
                    getApiService().getOrder(orderId)
                } else {
                    throw e
                }
            }
            // The order found not collected in its window stays unredeemed until it is answered.
            if (orderResult.order.state == OrderState.ACTIVE && orderResult.order.orderId == OrderSettings.unredeemedOrderId) {
                orderResult.order.state = OrderState.UNREDEEMED
            }
            // The possibly rewritten UNREDEEMED state is what gets stored and returned, so a
            // server ACTIVE state for the remembered id does not overwrite the local state.
            database.orderDao().insertOrder(orderResult.order)
            return Resource(
                status = Resource.Status.SUCCESS,
                data = orderResult.order,
                error = null
            )
        } catch (e: Throwable) {
            networkFailure = e
        }

        val dbOrder: Order? = database.orderDao().getOrder(orderId)
        return if (dbOrder != null) {
            Resource(
                status = Resource.Status.SUCCESS,
                data = dbOrder,
                error = null
            )
        } else {
            Resource(
                status = Resource.Status.ERROR,
                data = null,
                error = networkFailure
            )
        }
    }

    /**
     * Returns the server's cancel state, or null on any failure. The local order is not updated
     * here.
     */
    suspend fun cancelOrder(orderId: String): CancelOrderState? {
        try {
            TokenUtil.instance.validateToken()
            val cancelResult = try {
                getApiService().cancelOrder(orderId, CancelOrderRequest("1"))
            } catch (e: Exception) {
                if (e.hasStatusCode(401) && TokenUtil.instance.refreshToken()) {
                    getApiService().cancelOrder(orderId, CancelOrderRequest("1"))
                } else {
                    throw e
                }
            }
            return cancelResult.state
        } catch (e: Throwable) {
        }

        return null
    }

    /**
     * Only an order stored as ACTIVE is switched. Its id is remembered so that getOrder keeps
     * reporting it UNREDEEMED while the server still says ACTIVE. A missing order or any other
     * state changes nothing.
     */
    suspend fun setOrderUnredeemed(orderId: String) {
        val order = database.orderDao().getOrder(orderId)
        if (order?.state == OrderState.ACTIVE) {
            database.orderDao().updateState(orderId, OrderState.UNREDEEMED, forcesSync = false)
            OrderSettings.unredeemedOrderId = orderId
        }
    }

    suspend fun setOrderNotCollected(orderId: String): Resource<Order>? {
        try {
            try {
                TokenUtil.instance.validateToken()
                try {
                    getApiService().markOrderNotCollected(orderId)
                } catch (e: Exception) {
                    if (e.hasStatusCode(401) && TokenUtil.instance.refreshToken()) {
                        getApiService().markOrderNotCollected(orderId)
                    } else {
                        throw e
                    }
                }
            } catch (th: Throwable) {
                // The failure is converted to an ExceptionMapper when possible so callers receive the
                // server's error; otherwise the original throwable is passed on.
                throw ExceptionMapper.fromThrowable(th) ?: th
            }
            // Reached only after the server call succeeds. The outer catch wraps both the mapped
            // server error and any local failure in an error resource with the stored order.
            return updateStateAndGetOrder(orderId, OrderState.NOT_COLLECTED, forcesSync = false)
        } catch (th: Throwable) {
            return Resource.error(
                th,
                database.orderDao().getOrder(orderId)
            )
        }
    }

    /**
     * Replays redemption one order at a time for each stored order with needsSync true. A success
     * or an HTTP 400 deletes the local row, and any other failure keeps it and makes the result
     * false. For example, with three pending orders where one times out, two rows are deleted, one
     * remains, and false is returned.
     */
    suspend fun redeemIfNeeded(): Boolean {
        var hasFailed = false
        val unredeemedOrders = database.orderDao().getOrders().filter { it.needsSync == true }
        for (order in unredeemedOrders) {
            try {
                TokenUtil.instance.validateToken()
                try {
                    getApiService().redeemOrder(order.orderId)
                } catch (e: Exception) {
                    if (e.hasStatusCode(401) && TokenUtil.instance.refreshToken()) {
                        getApiService().redeemOrder(order.orderId)
                    } else {
                        throw e
                    }
                }
                database.orderDao().deleteOrder(order)
            } catch (e: Throwable) {
                if (e is HttpException && e.code() == 400) {
                    database.orderDao().deleteOrder(order)
                } else {
                    hasFailed = true
                }
            }
        }
        return hasFailed.not()
    }

    /**
     * Never reads the database, so any failure returns an ERROR resource carrying the throwable,
     * and the nullable result is never null.
     */
    suspend fun getStoresListMatchesUpsell(localItemRequest: ListItemRequest): Resource<ListItemResponse>? {
        val errorResource: Throwable
        try {
            TokenUtil.instance.validateToken()
            val result = try {
                getApiService().listItems(localItemRequest)
            } catch (e: Exception) {
                if (e.hasStatusCode(401) && TokenUtil.instance.refreshToken()) {
                    getApiService().listItems(localItemRequest)
                } else {
                    throw e
                }
            }
            return Resource(
                status = Resource.Status.SUCCESS,
                data = result,
                error = null
            )
        } catch (e: Throwable) {
            errorResource = e
        }

        return Resource(
            status = Resource.Status.ERROR,
            data = null,
            error = errorResource
        )
    }

    /**
     * Lets the DAO's createOrder apply the new state and sync flag. When it returns no order, the
     * result comes from getOrder, which tries the server and then the stored copy.
     */
    suspend fun updateStateAndGetOrder(
        orderId: String,
        state: OrderState,
        forcesSync: Boolean
    ): Resource<Order>? {
        val order = database.orderDao().createOrder(orderId, state, forcesSync)
        return if (order != null) {
            Resource(
                status = Resource.Status.SUCCESS,
                data = order,
                error = null
            )
        } else {
            getOrder(orderId)
        }
    }

    /**
     * Fetches active orders only to read the server's currentTime. It stores local clock minus
     * server time in milliseconds under timeScrew, so a device 3000 ms ahead stores 3000. A
     * missing time or any failure leaves the stored value unchanged.
     */
    suspend fun updateTimeSkew() {
        try {
            TokenUtil.instance.validateToken()
            val activeOrders = try {
                getApiService().getActiveOrders(
                    ListActiveOrdersRequest(UserDataManager.instance.getUserId2())
                )
            } catch (e: Exception) {
                if (e.hasStatusCode(401) && TokenUtil.instance.refreshToken()) {
                    getApiService().getActiveOrders(
                        ListActiveOrdersRequest(UserDataManager.instance.getUserId2())
                    )
                } else {
                    throw e
                }
            }

            activeOrders?.currentTime?.let { serverTimeStr: String ->
                val serverTimeMillis = parseToMillis(serverTimeStr)
                AppSettings2.settings.edit()
                   .putLong("timeScrew", System.currentTimeMillis() - serverTimeMillis)
                    .apply()
            }
        } catch (e: Throwable) { }
    }
}
