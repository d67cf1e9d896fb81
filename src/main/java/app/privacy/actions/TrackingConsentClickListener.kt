/*
 * On click, starts the tracking consent screen for a result and marks it as not opened from app
 * start, with a right-to-left slide.
 */
package app.privacy.actions

import android.content.Intent
import android.view.View
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.PrivacyActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.trackingconsent.TrackingConsentActivity

class TrackingConsentClickListener(private val activity: PrivacyActivity) : (View) -> Unit {

    override fun invoke(p1: View) {
        activity.apply {
            val intent = Intent(this, TrackingConsentActivity::class.java)
            intent.putExtra("IS_FROM_APP_START", false)
            // Request code 1100 is what identifies this screen's result when it comes back to the
            // privacy activity.
            startActivityForResult(intent, 1100)
            overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
        }
    }
}
