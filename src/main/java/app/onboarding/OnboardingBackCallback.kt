package app.onboarding

import androidx.activity.OnBackPressedCallback
import app.analytics.store.FeatureFlags
import app.auth.goToPreviousPage

// On the first page leaves onboarding (except in variant "C"); otherwise goes back one page.
class OnboardingBackCallback(
    val host: OnboardingFragment,
) : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        // binding is asserted non-null, so this callback must only run while the fragment's view
        // exists.
        if (this.host.binding!!.onboardingViewPager.currentItem == 0) {
            // Variant "C" swallows back on the first page, so the activity stays open.
            if (FeatureFlags.instance.onboardingVariant() == "C") {
                return
            }
            this.host.requireActivity().finish()
        } else {
            val viewPager = this.host.binding!!.onboardingViewPager
            // On any later page, back moves the pager one page back instead of leaving onboarding.
            viewPager.goToPreviousPage()
        }
    }
}
