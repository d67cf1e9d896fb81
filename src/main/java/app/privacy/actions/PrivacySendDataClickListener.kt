package app.privacy.actions

import android.view.View
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.PrivacyActivity

/**
 * Passes the fixed action key "SEND_DATA"; the key has to match what launchAlviZa expects.
 */
class PrivacySendDataClickListener(private val activity: PrivacyActivity) : (View) -> Unit {

    override fun invoke(p1: View) {
        with(PrivacyActivity) { activity.launchAlviZa("SEND_DATA") }
    }
}
