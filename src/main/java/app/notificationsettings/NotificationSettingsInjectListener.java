/*
 * Injects an activity once its context becomes available. It sets the activity's injected flag
 * first, then casts the generated component to the injection interface and injects the activity as
 * a NotificationSettingsActivity.
 */
package app.notificationsettings;

import android.content.Context;

import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.notificationsettings.NotificationSettingsActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

public class NotificationSettingsInjectListener implements OnContextAvailableListener {
    public final BaseHiltActivity activity;

    public NotificationSettingsInjectListener(BaseHiltActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        // Later context-available events return here, so fields are never injected twice.
        if (activity.injected) return;

        activity.injected = true;
        ((NotificationSettingsInjector) activity.generatedComponent())
                .inject((NotificationSettingsActivity) activity);
    }
}
