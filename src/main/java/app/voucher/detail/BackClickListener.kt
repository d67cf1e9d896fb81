/*
 * Click handler for the voucher detail screen that forwards every click to the activity's
 * onBackPressed.
 */
package app.voucher.detail

import android.view.View
import com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.vouchers.voucherdetail.VoucherDetailActivity

class BackClickListener(
    private val activity: VoucherDetailActivity,
) : (View) -> Unit {

    override fun invoke(it: View) {
        activity.onBackPressed()
    }
}
