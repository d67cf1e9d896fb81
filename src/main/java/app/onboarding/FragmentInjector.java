/*
 * Declares the one call that injects dependencies into an OnboardingFragment.
 */
package app.onboarding;

public interface FragmentInjector {
    void injectFragment(OnboardingFragment onboardingFragment);
}
