/*
 * Clears the pressed flag first, then resets the switch to what the view model says the user
 * wants; it runs as a function value with no arguments.
 */
package app.notificationsettings

import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.notificationsettings.NotificationSettingsActivity

/** The change of the push switch is declined: the switch shows the saved choice again. */
class PushNotificationCancelAction(private val activity: NotificationSettingsActivity) : () -> Unit {
    override fun invoke() {
        activity.pushSwitchPressed = false
        activity.pushSwitch.isChecked = activity.viewModel.wantsPushNotifications()
    }
}
