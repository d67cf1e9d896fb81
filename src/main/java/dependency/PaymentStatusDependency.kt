/*
 * Shares one payment id across threads and turns it into WorkManager input under the key
 * paymentId.
 */
package dependency

import androidx.work.Data

/** What the payment-status worker polls: the payment last created on this device. */
object PaymentStatusDependency {
    /**
     * Volatile so a value written on one thread is seen by whichever thread later reads data.
     */
    @JvmStatic
    @Volatile
    var paymentId: String? = null

    /** The worker's input: the payment id. */
    val data: Data
        get() = Data.Builder().putString("paymentId", paymentId).build()
}
