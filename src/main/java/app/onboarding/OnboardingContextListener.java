/*
 * Receives the context-available callback for an InjectableActivity and injects the owner through
 * i(), using the owner's injected flag so only the first callback does so.
 */
package app.onboarding;

import android.content.Context;

import com.app.tgtg.activities.access.onboarding.OnboardingActivity;

/**
 * Injects the onboarding activity the first time its context becomes available.
 */
public class OnboardingContextListener implements g.b_2 {
    public final InjectableActivity owner;

    public OnboardingContextListener(InjectableActivity owner) {
        this.owner = owner;
    }

    @Override
    public void a(Context context) {
        // The flag is set before injecting, so a repeat callback skips the injection; the cast
        // requires the owner to be an OnboardingActivity.
        if (!owner.injected) {
            owner.injected = true;
            ((OnboardingActivityInjector) owner.i())
                    .injectActivity((OnboardingActivity) owner);
        }
    }
}
