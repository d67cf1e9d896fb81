/*
 * Click handler that opens the voucher's terms link in a web view titled with the terms and
 * conditions string.
 */
package app.voucher.detail

import android.view.View
import launcher.ExternalAppLauncher
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.vouchers.voucherdetail.VoucherDetailActivity

class TermsClickListener(
    private val activity: VoucherDetailActivity,
) : (View) -> Unit {

    override fun invoke(it: View) {
        val details = activity.voucher

        // Does nothing when the voucher is not loaded or has no terms link.
        val link = details?.termsLink ?: return
        ExternalAppLauncher.openWebView(
            activity,
            "termsAndConditions",
            link,
            R.string.webview_terms_and_condition_title,
        )
    }
}
