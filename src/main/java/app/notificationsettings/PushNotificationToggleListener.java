/*
 * Reacts to the push notification switch changing state. Only changes made while the button is
 * pressed open the confirmation dialog; changes made with the button unpressed, such as from code,
 * do nothing. The dialog has no title, a body text, confirm and cancel buttons, and a dismiss
 * listener. The confirm, cancel and dismiss handlers each receive the same activity.
 */
package app.notificationsettings;

import android.widget.CompoundButton;

import com.app.tgtg.R;
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.notificationsettings.NotificationSettingsActivity;

import app.rating.AlertDialogBuilder;

public final class PushNotificationToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final NotificationSettingsActivity activity;

    public PushNotificationToggleListener(NotificationSettingsActivity notificationSettingsActivity) {
        this.activity = notificationSettingsActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        NotificationSettingsActivity notificationSettingsActivity = this.activity;

        // isPressed separates a user's touch from setChecked calls, so updating the switch from
        // code does not reopen the dialog.
        if (compoundButton.isPressed()) {
            // Recorded on the activity before the dialog opens, so the confirm, cancel and dismiss
            // handlers can read it.
            notificationSettingsActivity.pushSwitchPressed = true;
            AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(notificationSettingsActivity);
            // Title left null; the dialog's message comes only from the description set next.
            alertDialogBuilder.title = null;
            alertDialogBuilder.setDescription(R.string.notification_settings_push_notifications_body);
            alertDialogBuilder.setPositiveText(R.string.notification_settings_push_notifications_confirm_button);
            alertDialogBuilder.setPositiveAction(new PushNotificationConfirmAction(notificationSettingsActivity));
            alertDialogBuilder.setNegativeText(R.string.notification_settings_push_notifications_cancel_button);
            alertDialogBuilder.setNegativeAction(new PushNotificationCancelAction(notificationSettingsActivity));
            // Dismissal gets its own handler, separate from the positive and negative actions.
            alertDialogBuilder.setDismissListener(new PushNotificationDismissAction(notificationSettingsActivity));
            alertDialogBuilder.show();
        }
    }
}
