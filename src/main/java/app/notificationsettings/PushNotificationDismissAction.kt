/*
 * Undoes an unconfirmed push-switch change by setting the switch to the value the view model
 * holds. It does nothing once the confirm action has cleared the flag.
 */
package app.notificationsettings

import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.notificationsettings.NotificationSettingsActivity

/** The confirmation is closed without an answer: a pending change of the push switch is undone. */
class PushNotificationDismissAction(private val activity: NotificationSettingsActivity) : () -> Unit {
    override fun invoke() {
        if (activity.pushSwitchPressed) {
            activity.pushSwitchPressed = false
            activity.pushSwitch.isChecked = activity.viewModel.wantsPushNotifications()
        }
    }
}
