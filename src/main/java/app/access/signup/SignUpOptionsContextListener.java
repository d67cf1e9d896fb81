/*
 * Injects members into a sign-up options activity the first time a context becomes available,
 * using the component that HiltBaseActivity creates on first request.
 */
package app.access.signup;

import android.content.Context;

import com.app.tgtg.activities.access.SignUpOptionsActivity;

import contextaware.ContextAvailableListener;

public class SignUpOptionsContextListener implements ContextAvailableListener {
    public final HiltBaseActivity activity;

    public SignUpOptionsContextListener(HiltBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        HiltBaseActivity activity = this.activity;
        // The flag is set before injection, so any later context callback skips it. The cast
        // throws if the activity is a HiltBaseActivity subclass other than SignUpOptionsActivity.
        if (!activity.injected) {
            activity.injected = true;
            ((signup.SignupActivityInjector<SignUpOptionsActivity>) activity.generatedComponent()).injectSignUpOptionsActivity((SignUpOptionsActivity) activity);
        }
    }
}
