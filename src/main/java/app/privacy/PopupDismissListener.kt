/*
 * Dismiss hook for the e-mail popup: however the popup closes, the keyboard is hidden through the
 * activity.
 */
package app.privacy

import android.widget.PopupWindow
import app.auth.hideKeyboard
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.alviza.AlviZaActivity

/** The e-mail popup is closed: the keyboard opened for it goes too. */
class PopupDismissListener(private val activity: AlviZaActivity) : PopupWindow.OnDismissListener {
    override fun onDismiss() {
        hideKeyboard(activity)
    }
}
