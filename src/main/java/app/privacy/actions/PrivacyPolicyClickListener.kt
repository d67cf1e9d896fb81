/*
 * On click, opens the privacy policy in a web view when the activity reports a network connection.
 * Otherwise it shows a short toast asking the user to try again later.
 */
package app.privacy.actions

import android.view.View
import android.widget.Toast
import app.auth.isNetworkConnected
import launcher.ExternalAppLauncher
import app.biodata.UserDataManager as SettingsManager
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.PrivacyActivity

class PrivacyPolicyClickListener(private val activity: PrivacyActivity) : (View) -> Unit {

    override fun invoke(p1: View) {
        if (activity.isNetworkConnected()) {
            // The URL is read from the shared user settings on every click rather than kept, so
            // each click uses the current value.
            val privacyUrl = SettingsManager.instance.userSettings.privacyUrl
            ExternalAppLauncher.openWebView(activity, "privacy", privacyUrl, R.string.webview_privacy_title)
        } else {
            Toast.makeText(
                activity,
                activity.getString(R.string.generic_error_unable_to_connect_to_internet_please_try_again_later),
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
