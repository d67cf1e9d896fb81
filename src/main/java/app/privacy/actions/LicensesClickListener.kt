/*
 * On a view click, opens the Google Play services open-source licenses screen from the privacy
 * activity. It records the licenses analytics event first and sets that screen's title before
 * starting it.
 */
package app.privacy.actions

import android.content.Intent
import android.view.View
import analytics.AnalyticsTracker
import analytics.AnalyticsEvent
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.PrivacyActivity
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity

class LicensesClickListener(private val activity: PrivacyActivity) : (View) -> Unit {

    override fun invoke(p1: View) {
        AnalyticsTracker.track(AnalyticsEvent.SCREEN_LICENSES)
        activity.apply {
            // Title shown on the licenses screen
            OssLicensesMenuActivity.setActivityTitle(
                resources.getString(R.string.more_stuff_menu_item_third_party))
            startActivity(Intent(this, OssLicensesMenuActivity::class.java))
            // Called right after startActivity so the licenses screen slides in from the right
            // instead of using the default transition.
            overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
        }
    }
}
