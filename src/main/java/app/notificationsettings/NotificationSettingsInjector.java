/*
 * Injection interface that supplies dependencies to a NotificationSettingsActivity.
 */
package app.notificationsettings;

import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.notificationsettings.NotificationSettingsActivity;

public interface NotificationSettingsInjector {
    void inject(NotificationSettingsActivity activity);
}
