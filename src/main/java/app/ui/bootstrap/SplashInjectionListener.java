/*
 * Performs an activity's one-time injection when its context becomes available, sharing the
 * injected flag with InjectableActivity so a repeated callback skips it; the activity must be a
 * SplashActivity for the cast to succeed.
 */
package app.ui.bootstrap;

import android.content.Context;

import com.app.tgtg.activities.SplashActivity;

import contextaware.ContextAvailableListener;

public class SplashInjectionListener implements ContextAvailableListener {
    public final InjectableActivity activity;

    public SplashInjectionListener(InjectableActivity injectableActivity) {
        this.activity = injectableActivity;
    }

    @Override // context.ContextAvailableListener
    public void onContextAvailable(Context context) {
        InjectableActivity activity = this.activity;
        if (!activity.injected) {
            activity.injected = true;
            ((SplashActivityInjector) activity.generatedComponent()).inject((SplashActivity) activity);
        }
    }
}
