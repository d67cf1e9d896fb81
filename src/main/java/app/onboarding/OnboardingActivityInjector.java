package app.onboarding;

import com.app.tgtg.activities.access.onboarding.OnboardingActivity;

/**
 * Injects dependencies into an {@link OnboardingActivity}.
 */
public interface OnboardingActivityInjector {
    /**
     * Called once per activity from the context-available listener.
     */
    void injectActivity(OnboardingActivity activity);
}
