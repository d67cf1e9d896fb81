/*
 * Opens DonationActivity when a donation row is tapped. It starts it from the BaseActivity cast
 * from f_2.b on the row's context, passes the row bucket's donation as the "donation" extra, and
 * plays a right-to-left slide transition.
 */
package app.discover.rating

import base.BaseActivity
import android.content.Intent
import android.view.View
import com.app.tgtg.R
import com.app.tgtg.activities.donations.DonationActivity
import dagger.hilt.android.internal.managers.f_2

class DonationClickListener(
        private val donationView: DonationRowView
) : (View) -> Unit {
    override fun invoke(view: View) {
        val activity = f_2.b(donationView.context) as BaseActivity

        val intent = Intent(activity,
                DonationActivity::class.java)
        intent.putExtra("donation", donationView.bucket.donation)
        activity.startActivity(intent)
        activity.overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
    }
}
