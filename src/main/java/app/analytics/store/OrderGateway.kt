/*
 * Keeps a local copy of the user's orders in step with the server and schedules follow-up redeem
 * checks. getActiveAndChangedOrders first snapshots the stored orders. It then calls
 * getActiveOrders, which fetches through getActiveReceipts, records the clock offset and merges
 * the result into the database via appendToLocalDatabase. Server calls validate the token first
 * and, on a 401, refresh it and retry once. When fetching fails, callers fall back to the stored
 * orders from getLocalOrders.
 */
package app.analytics.store

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import android.os.Bundle
import android.os.PersistableBundle
import android.util.Log
import androidx.work.WorkManager
import app.api.ApiClient
import com.app.tgtg.gateway.local.LocalDatabase
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.OrderListResult
import com.app.tgtg.model.remote.item.requests.Paging
import com.app.tgtg.model.remote.order.OrderState
import com.app.tgtg.model.remote.order.request.ListActiveOrdersRequest
import com.app.tgtg.model.remote.order.request.ListOrdersRequest
import com.app.tgtg.tasks.CheckIfUnredeemedJob
import com.google.firebase.analytics.FirebaseAnalytics
import network.hasStatusCode
import app.biodata.AppPreferences
import app.biodata.UserDataManager
import app.auth.TokenUtil
import app.auth.getAdjustedTimeMillis
import app.auth.parseToMillis
import crash.CrashReporter
import java.util.concurrent.TimeUnit

class OrderGateway(val context: Context) {

    /**
     * One database handle per gateway instance; every DAO call in this class goes through it.
     */
    var database = LocalDatabase.build(context)


    suspend fun appendToLocalDatabase(orders: List<Order>?) {
        orders ?: return
        var neeedsSync = 0
        var localOrders = emptyList<Order>()
        // If this read fails, localOrders stays empty, no order matches, the counter stays 0 and
        // the Redeem work below is cancelled.
        try {
            localOrders = database.orderDao().getAllOrders()
        } catch (e: Throwable) {
            CrashReporter.getInstance().report(e)
            Log.d("Util", "${e.cause}: ")
        }
        try {
            for (order in orders) {
                for (localOrder in localOrders) {
                    if (order.orderId == localOrder.orderId) {
                        // A stored order flagged for sync overrides the server state, so the
                        // incoming copy is saved as REDEEMED.
                        if (localOrder.needsSync!!) {
                            neeedsSync++
                            order.state = OrderState.REDEEMED
                            localOrder.needsSync = false
                        }
                    }
                }
                // Every incoming order is written and gets a redeem check, matched or not. An
                // exception anywhere in the loop skips the orders after it.
                database.orderDao().insertOrder(order)
                scheduleRedeemReminder(order)
            }
        } catch (e: Throwable) {
            CrashReporter.getInstance().report(e)
            Log.d("Util", "${e.cause}: ")
        }

        // no stored order was waiting for sync, so the pending redeem work is cancelled
        if (neeedsSync == 0) {
            WorkManager.getInstance(context).cancelUniqueWork("Redeem")
        }
    }

    /**
     * Returns the active orders together with the orders whose collection time or state changed
     */
    suspend fun getActiveAndChangedOrders(): Pair<List<Order>, List<Order>> {
        // This must run before getActiveOrders, because that call writes the server list into the
        // same table.
        val localOrders = getLocalOrders()
        val currentOrders = getActiveOrders()
        val updatedOrders = mutableListOf<Order>()

        for (localOrder in localOrders) {
            var flag = false
            for (currentOrder in currentOrders) {
                if (localOrder.orderId == currentOrder.orderId) {
                    if (localOrder.pickupInterval != currentOrder.pickupInterval) {
                        // A changed pickup window counts only while its new end is still ahead; an
                        // end one hour from now is reported, one already past is not.
                        if (parseToMillis(currentOrder.pickupInterval?.intervalEnd) >= System.currentTimeMillis()) {
                            updatedOrders.add(currentOrder)
                            currentOrder.hasCollectionTimeChanged = true
                        }
                    }
                    flag = true
                }
            }
            // The server no longer lists this order. It is reported only if its pickup window has
            // not ended, and it is deleted unless it still needs sync. When the fetch failed,
            // currentOrders comes from the same table, so every stored order matches and none is
            // deleted.
            if (!flag) {
                if (parseToMillis(localOrder.pickupInterval?.intervalEnd) >= System.currentTimeMillis()) {
                    localOrder.hasCollectionStateChanged = true
                    updatedOrders.add(localOrder)
                }
                if (!localOrder.needsSync!!) database.orderDao().deleteOrder(localOrder)
            }

        }
        return Pair(currentOrders, updatedOrders)
    }


    /**
     * Retrieves active orders from from the server, store list in local database and return a list of active orders
     */
    suspend fun getActiveOrders(): List<Order> {

        try {
            val result = getActiveReceipts()
            if (result != null) {
                storeServerTimeOffset(result.currentTime)
                val orders = result.orders
                appendToLocalDatabase(orders)
                // A null order list falls through to the stored orders, as does any error thrown
                // above.
                if (orders != null) return orders
            }
            return getLocalOrders()
        } catch (e: Throwable) {
            return getLocalOrders()
        }
    }

    /**
     * return a list of currently active orders
     */
    suspend fun getActiveReceipts(): OrderListResult? {
        val user = UserDataManager.instance.getUser()
        // Only a 401 leads to a token refresh and a single retry. A failed refresh, any other
        // error or a failing retry goes to the caller.
        TokenUtil.validateToken()
        return try {
            ApiClient.getInstance().service.getActiveOrders(ListActiveOrdersRequest(user.userId))
        } catch (e: Exception) {
            if (hasStatusCode(e, 401)) {
                if (TokenUtil.refreshToken()) {
                    ApiClient.getInstance().service.getActiveOrders(ListActiveOrdersRequest(user.userId))
                } else {
                    throw e
                }
            } else {
                throw e
            }
        }
    }

    suspend fun getInactiveOrders(offset: Int): OrderListResult? {
        return try {
            val user = UserDataManager.instance.getUser()
            TokenUtil.validateToken()
            // This uses the same refresh-and-retry as getActiveReceipts, but the outer catch logs
            // every failure, including the user lookup, and returns null.
            val result = try {
                ApiClient.getInstance().service.getInactiveOrders(ListOrdersRequest(user.userId, Paging(offset)))
            } catch (e: Exception) {
                if (hasStatusCode(e, 401)) {
                    if (TokenUtil.refreshToken()) {
                        ApiClient.getInstance().service.getInactiveOrders(ListOrdersRequest(user.userId, Paging(offset)))
                    } else {
                        throw e
                    }
                } else {
                    throw e
                }
            }
            //record the estimated offset between local clock and server clock
            storeServerTimeOffset(result.currentTime)
            result
        } catch (e: Throwable) {
            Log.d("OrderGateway", "$e: ")
            null
        }
    }

    suspend fun getLocalOrders(): List<Order> {
        // Only ACTIVE orders are compared against the server-adjusted clock. One with a null
        // pickupInterval makes the filter throw, and this method does not catch it.
        val orders = database.orderDao().getAllOrders()

        // active orders whose pickup window has already ended
        val expiredOrders = orders.filter { order ->
            order.state == OrderState.ACTIVE && (parseToMillis(order.pickupInterval!!.intervalEnd) - getAdjustedTimeMillis()) <= 0
        }
        // The table is read again after the write, so the returned list reflects it.
        database.orderDao().insertAllOrders(expiredOrders)
        return database.orderDao().getAllOrders()
    }


    /**
     * Schedules a job that checks whether the order was redeemed once its redeem window ends;
     * without a redeem window an early redeem event is logged instead
     */
    fun scheduleRedeemReminder(order: Order) {
        // A null or zero redeem end skips the job and logs an early_redeem event instead.
        if (order.redeemInterval?.intervalEnd != null && parseToMillis(order.redeemInterval?.intervalEnd) != 0L) {
            // Delay is measured against server-adjusted time; if the window already ended the
            // check runs at once (the platform refuses a negative latency).
            val delay = (parseToMillis(order.redeemInterval?.intervalEnd) - getAdjustedTimeMillis()).coerceAtLeast(0)
            val extras = PersistableBundle()
            extras.putString("ORDER_ID", order.orderId)

            val serviceName = ComponentName(context, CheckIfUnredeemedJob::class.java)
            // For an end 10 minutes ahead, latency is 600000 ms and the deadline is 900000 ms. The
            // job id is always 2, and scheduling with an id already in use replaces the earlier
            // job.
            val builder = JobInfo.Builder(2, serviceName).setPersisted(true).setExtras(extras).setMinimumLatency(delay).setOverrideDeadline(TimeUnit.MINUTES.toMillis(5) + delay)
            val scheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler

            scheduler.schedule(builder.build())
        } else {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            val bundle = Bundle()
            bundle.putString("order_id", order.orderId)
            firebaseAnalytics.logEvent("early_redeem", bundle)
        }
    }

    fun storeServerTimeOffset(serverTime: String?) {
        serverTime ?: return
        // The offset is positive when the device clock runs ahead. A local 1000000 ms against a
        // server 990000 ms stores 10000 under timeScrew.
        val clientTimeOffset = System.currentTimeMillis() - parseToMillis(serverTime)
        AppPreferences.settings.edit().putLong("timeScrew", clientTimeOffset).apply()
    }
}
