/*
 * Polls an order's status in a background WorkManager job until the order reaches a final state.
 * It returns success, carrying the recurring flag, when the order is reserved, paid or redeemed,
 * and failure otherwise. Each poll validates the token and fetches the status; on an HTTP 401 it
 * refreshes the token and retries once. Any other error ends the loop with the error text in the
 * output. The wait between polls grows, and the job gives up after thirty minutes of non-final
 * states; runToEnd lets a caller enqueue a request and suspend until it finishes.
 */
package com.app.tgtg.activities.checkout.workers

import android.content.Context
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.lifecycle.asFlow
import androidx.work.Data
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkRequest
import androidx.work.WorkerParameters
import app.api.ApiClient
import app.auth.TokenUtil
import com.app.tgtg.model.remote.order.OrderInfo
import network.ApiUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import java.net.HttpURLConnection
import java.util.concurrent.TimeUnit

class OrderPolling(
    appContext: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result {
        val orderId = inputData.getString("orderId")
        // The flag is read from the raw map with a safe cast, so a missing or non-Boolean value
        // becomes false instead of throwing.
        val withRecurring = inputData.keyValueMap["withRecurring"] as? Boolean ?: false
        if (orderId.isNullOrEmpty()) {
            return Result.failure()
        }

        // Stays failure unless the order is reserved or paid.
        var result = Result.failure()
        var polling = true
        // The first poll runs at once; each pending poll then adds 1000 ms while the delay is at
        // most 4000, giving 0, 1000, 2000, 3000, 4000, 5000, after which it stays at 5000.
        var delay = 0L
        val builder = Data.Builder()
        // The timeout is measured from here, so time spent waiting between polls counts toward it.
        val startTime = System.currentTimeMillis()

        while (polling) {
            delay(delay)
            try {
                TokenUtil.validateToken()
                val active = try {
                    // The shared client is created lazily when none is set, and the new instance
                    // stays in place for later callers.
                    if (ApiClient.getInstance() == null) ApiClient.setInstance(ApiClient(true, true))
                    ApiClient.getInstance()!!.api.getOrderStatus(orderId)
                } catch (e: Exception) {
                    // Retry once after refreshing an expired token
                    if (ApiUtils.isHttpError(e, HttpURLConnection.HTTP_UNAUTHORIZED) && TokenUtil.refreshToken()) {
                        // This is the single retry; if it throws too, the exception goes to the
                        // outer catch.
                        if (ApiClient.getInstance() == null) ApiClient.setInstance(ApiClient(true, true))
                        ApiClient.getInstance()!!.api.getOrderStatus(orderId)
                    } else {
                        // Errors that are not 401s, and 401s whose refresh fails, end polling
                        // through the outer catch.
                        throw e
                    }
                }

                when (active.state) {
                    OrderInfo.OrderInfoState.ABORTED,
                    OrderInfo.OrderInfoState.USER_ABORTED,
                    OrderInfo.OrderInfoState.CANCELLED -> {
                        polling = false
                    }

                    OrderInfo.OrderInfoState.PAID,
                    OrderInfo.OrderInfoState.REDEEMED,
                    OrderInfo.OrderInfoState.RESERVED -> {
                        // The success output holds only withRecurring and no order data.
                        result = Result.success(
                            builder
                                .put("withRecurring", withRecurring)
                                .build()
                        )
                        polling = false
                    }

                    else -> {
                        // Only unknown or pending states count toward the timeout.
                        polling = if (System.currentTimeMillis() - startTime > TimeUnit.MINUTES.toMillis(30L)) {
                            // Thirty minutes is 1,800,000 ms, checked only after a pending poll,
                            // so the job can end up to one delay later than that.
                            result = Result.failure(
                                builder
                                    .put("timeOut", true)
                                    .build()
                            )
                            false
                        } else {
                            if (delay <= 4000L) {
                                delay += 1000L
                            }
                            true
                        }
                    }
                }
            } catch (exception: Throwable) {
                // Errors from the token check or the request end polling, with the exception's
                // toString as the output.
                result = Result.failure(
                    builder
                        .put("throwable", exception.toString())
                        .build()
                )
                polling = false
            }
        }
        Log.d("OrderPolling", "doWork: $result")
        return result
    }
}

/** Enqueues [request] and waits until the work has ended; its info tells how. */
suspend fun WorkManager.runToEnd(request: WorkRequest): WorkInfo {
    enqueue(request)
    // The LiveData is turned into a flow, and first suspends until a non-null info reports a
    // finished state (succeeded, failed or cancelled).
    return getWorkInfoByIdLiveData(request.id).asFlow().first { it?.state?.isFinished == true }!!
}
