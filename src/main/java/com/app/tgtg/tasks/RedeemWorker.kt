/*
 * Redeems pending orders through the repository and maps the outcome to success, to retry, or to
 * failure after repeated attempts.
 */
package com.app.tgtg.tasks

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.Worker
import androidx.work.WorkerParameters
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import app.order.ui.OrderRepository

class RedeemWorker(appContext: Context, workerParams: WorkerParameters) : Worker(appContext, workerParams) {
    override fun doWork(): ListenableWorker.Result {
        var success = true
        // runBlocking waits for the launched child, so success holds the repository result before
        // it is read below.
        runBlocking {
            launch {
                success = OrderRepository(applicationContext).redeemIfNeeded()
            }
        }
        return when {
            success -> ListenableWorker.Result.success()
            // runAttemptCount starts at 0, so unsuccessful runs 0 to 10 retry and one at count 11
            // or later gives up.
            runAttemptCount > 10 -> ListenableWorker.Result.failure()
            else -> ListenableWorker.Result.retry()
        }
    }

}
