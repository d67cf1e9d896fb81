/*
 * Click handler that opens the help screen through ExternalAppLauncher, ignoring the clicked view.
 */
package app.voucher.detail

import android.view.View
import launcher.ExternalAppLauncher
import com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.vouchers.voucherdetail.VoucherDetailActivity

class HelpClickListener(
    private val activity: VoucherDetailActivity,
) : (View) -> Unit {

    override fun invoke(it: View) {
        ExternalAppLauncher.openHelp(activity)
    }
}
