/*
 * Click handler for the change-email option on an EmailCodeAccessActivity popup: it records the
 * analytics action, closes the popup, then goes back as if Back were pressed.
 */
package app.access.signup

import analytics.Analytics
import analytics.AnalyticsEvent
import android.view.View
import android.widget.PopupWindow
import com.app.tgtg.activities.access.EmailCodeAccessActivity

class ChangeEmailClickListener
constructor(private val popup: PopupWindow, private val activity: EmailCodeAccessActivity) :
        (View) -> Unit {
    override fun invoke(v: View) {
        Analytics.instance.trackEvent(AnalyticsEvent.ACTION_LOGIN_POLLING_CHANGE_EMAIL)
        popup.dismiss()
        activity.onBackPressed()
    }
}
