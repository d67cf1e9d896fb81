/*
 * Click handler that asks the privacy activity's launchAlviZa to start the "DELETE_ACCOUNT"
 * action.
 */
package app.privacy.actions

import android.view.View
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.PrivacyActivity

class DeleteAccountClickListener(private val activity: PrivacyActivity) : (View) -> Unit {

    override fun invoke(p1: View) {
        with(PrivacyActivity) { activity.launchAlviZa("DELETE_ACCOUNT") }
    }
}
