/*
 * Handles the user's confirmation of a push-switch change. It clears the pending flag so the
 * dismiss action leaves the switch alone, and it reads the checked state before the save starts.
 * If the save fails, it flips the switch back and shows the error.
 */
package app.notificationsettings

import app.auth.postErrorToast
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.notificationsettings.NotificationSettingsActivity
import kotlinx.coroutines.launch

/** The change of the push switch is confirmed: it is saved; if that fails the switch goes back. */
class PushNotificationConfirmAction(private val activity: NotificationSettingsActivity) : () -> Unit {
    override fun invoke() {
        activity.pushSwitchPressed = false
        val enabled = activity.pushSwitch.isChecked
        activity.launch {
            try {
                activity.viewModel.setPushNotifications(enabled)
            } catch (e: Throwable) {
                // For example, a switch just turned on goes back to off.
                activity.pushSwitch.isChecked = !enabled
                postErrorToast(activity, e)
            }
        }
    }
}
