/*
 * Sends a checkbox's checked state to one of two screens, chosen by the case id given at
 * construction. Case 0 treats the target as the email sign-up activity and enables its sign-up
 * button only while the box is checked. Any other id treats the target as the notification
 * settings activity and starts a coroutine that receives the new state. The target's runtime type
 * must match the id, or the cast throws ClassCastException.
 */
package app.access.signup;

import android.widget.Button;
import android.widget.CompoundButton;

import com.app.tgtg.R;
import com.app.tgtg.activities.access.EmailAccessActivity;
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.notificationsettings.NotificationSettingsActivity;

import base.BaseActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ConsentCheckListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Picks the branch in onCheckedChanged: 0 means sign-up, and every other value means
     * notification settings.
     */
    public final int caseId;
    public final Object target;

    public ConsentCheckListener(BaseActivity baseActivity, int i) {
        this.caseId = i;
        this.target = baseActivity;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        int i = this.caseId;
        Object obj = this.target;
        switch (i) {
            case 0:
                EmailAccessActivity emailAccessActivity = (EmailAccessActivity) obj;
                int i2 = EmailAccessActivity.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(emailAccessActivity, "this$0");
                ((Button) emailAccessActivity.findCachedView(R.id.btnSignup)).setEnabled(z);
                return;
            default:
                NotificationSettingsActivity notificationSettingsActivity = (NotificationSettingsActivity) obj;
                int i3 = NotificationSettingsActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(notificationSettingsActivity, "this$0");
                // The activity itself is the coroutine scope, and EmptyCoroutineContext adds
                // nothing to the scope's own context; the checked flag z is handed to the
                // coroutine when it is built.
                kotlinx.coroutines.BuildersKt.launch(notificationSettingsActivity, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new NotificationSettingsToggleCoroutine(notificationSettingsActivity, z, null));
                return;
        }
    }
}
