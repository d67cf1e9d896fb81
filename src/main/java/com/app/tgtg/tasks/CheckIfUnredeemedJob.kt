/*
 * Marks one order as unredeemed, taking its id from the ORDER_ID job extra and running the
 * repository update on a background coroutine that ends the job itself.
 */
package com.app.tgtg.tasks

import android.app.job.JobParameters
import android.app.job.JobService
import android.util.Log
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.order.ui.OrderRepository
import crash.CrashReporter

class CheckIfUnredeemedJob : JobService() {
    override fun onStartJob(parameters: JobParameters?): Boolean {
        val orderId = parameters?.extras?.getString("ORDER_ID")

        if (!orderId.isNullOrEmpty()) {
            GlobalScope.launch {
                try {
                    OrderRepository(this@CheckIfUnredeemedJob).also {
                        it.setOrderUnredeemed(orderId)
                    }
                } catch (e: Throwable) {
                    CrashReporter.getInstance().report(e)
                    Log.d("Util", e.cause.toString() + ": ")
                } finally {
                    // This runs after both success and failure. False tells the scheduler not to
                    // reschedule, so a failed update is only reported.
                    jobFinished(parameters, false)
                }
            }
        }

        // While the update runs the job stays open; the coroutine finishes it.
        return !orderId.isNullOrEmpty()
    }

    /**
     * True asks the scheduler to run the job again if it is stopped before jobFinished.
     */
    override fun onStopJob(parameters: JobParameters?): Boolean {
        return true
    }
}
