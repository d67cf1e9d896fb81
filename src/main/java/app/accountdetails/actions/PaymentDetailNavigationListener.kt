/*
 * Opens the payment detail screen from account details with the right-to-left slide, expecting a
 * result under request code 1.
 */
package app.accountdetails.actions

import android.content.Intent
import android.view.View
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.accountdetails.AccountDetailsActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.PaymentDetailActivity

class PaymentDetailNavigationListener(private val activity: AccountDetailsActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        activity.startActivityForResult(Intent(activity, PaymentDetailActivity::class.java), 1)
        // Comes after the start call so that the slide applies to the screen just launched.
        activity.overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
    }
}
