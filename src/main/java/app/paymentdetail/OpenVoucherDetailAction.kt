/*
 * Item-click callback that opens the voucher detail screen for the clicked voucher, passing its id
 * with the toolbar shown and the button hidden, and slides the new screen in from the right.
 */
package app.paymentdetail

import android.content.Intent
import android.view.View
import app.voucher.list.VoucherItem
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.PaymentDetailActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.vouchers.voucherdetail.VoucherDetailActivity

class OpenVoucherDetailAction(val activity: PaymentDetailActivity) : Function4<View?, zj.c, VoucherItem?, Int, Unit> {
    override fun invoke(p1: View?, p2: zj.c, p3: VoucherItem?, p4: Int) {
        // Only the third argument is read; a null item throws here.
        val voucher = p3!!.voucher

        val intent = Intent(activity, VoucherDetailActivity::class.java)
        intent.putExtra("voucher_id", voucher.id)
        intent.putExtra("show_toolbar", true)
        intent.putExtra("show_button", false)
        activity.startActivity(intent)
        // Called right after startActivity so the transition applies to that launch.
        activity.overridePendingTransition(
            R.anim.slide_in_from_right_to_left,
            R.anim.slide_out_from_right_to_left
        )
    }
}
