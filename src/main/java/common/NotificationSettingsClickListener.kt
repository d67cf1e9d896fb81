/*
 * Starts the notification settings activity from the profile screen and swaps the default
 * animation for a right-to-left slide. overridePendingTransition must come right after
 * startActivity to affect this launch.
 */
package common

import android.content.Intent
import android.view.View
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.ProfileActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.notificationsettings.NotificationSettingsActivity

/** Opens the notification settings. */
class NotificationSettingsClickListener(private val activity: ProfileActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        activity.startActivity(Intent(activity, NotificationSettingsActivity::class.java))
        activity.overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
    }
}
