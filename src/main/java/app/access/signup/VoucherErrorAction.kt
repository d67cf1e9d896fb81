/*
 * Serves as both an Rx error consumer and a Runnable. accept needs target to be an
 * AddVoucherActivity, since the cast throws otherwise, and run passes target straight to a
 * DispatchRunnable.
 */
package app.access.signup

import app.auth.isNetworkConnected
import app.events.DispatchRunnable
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.vouchers.addvoucher.AddVoucherActivity
import io.reactivex.functions.Consumer

/**
 * Two deferred actions under one class; [kind] picks the branch: 4 shows why adding a voucher
 * failed on the add-voucher screen, 6 is the order card's step 500 ms after a rating of 4 or 5 was
 * submitted (the first commit's DispatchRunnable kind 6).
 */
class VoucherErrorAction(private val target: Any, private val kind: Int) : Consumer<Throwable>, Runnable {

    override fun accept(error: Throwable) {
        val activity = target as AddVoucherActivity
        // Offline gets its own message; any other failure is the servers' side.
        if (!activity.isNetworkConnected()) {
            activity.showError(R.string.generic_error_unable_to_connect_to_internet_please_try_again_later)
        } else {
            activity.showError(R.string.generic_error_servers_are_busy)
        }
    }

    override fun run() {
        // The DispatchRunnable is built and run at once on the calling thread, always with kind 6.
        DispatchRunnable(target, 6).run()
    }
}
