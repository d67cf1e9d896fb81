/*
 * Updates the onboarding controls each time the pager selects a page. It reaches into the
 * fragment's binding to show, hide or fade in the back arrow, Back, Skip and Got it. It assumes
 * the binding is non-null, which holds while the fragment keeps this callback registered.
 */
package app.onboarding

import androidx.viewpager2.widget.ViewPager2
import app.analytics.store.FeatureFlags
import app.auth.setVisible

class OnboardingPageCallback(val fragment: OnboardingFragment) : ViewPager2.OnPageChangeCallback() {

    @Suppress("CyclomaticComplexMethod")
    override fun onPageSelected(position: Int) {
        when (position) {
            0 -> {
                // On variant C the top back arrow stays hidden on the first page; otherwise it is
                // shown and faded in.
                if (FeatureFlags.variant() == "C") {
                    fragment.binding!!.ivBackArrow.setVisible(false)
                } else {
                    fragment.binding!!.ivBackArrow.setVisible(true)
                    fragment.fadeInView(fragment.binding!!.ivBackArrow)
                }
                fragment.binding!!.btnBack.setVisible(false)
                fragment.isBackButtonHidden = true
            }
            1 -> {
                fragment.binding!!.ivBackArrow.setVisible(false)
                fragment.binding!!.btnSkip.setVisible(true)
                fragment.binding!!.btnBack.setVisible(true)
                fragment.binding!!.btnGotIt.setVisible(false)
                // Back fades in only when arriving from page 0, where it was hidden; moving from 2
                // to 1 shows it without a fade.
                if (fragment.isBackButtonHidden) {
                    fragment.fadeInView(fragment.binding!!.btnBack)
                    fragment.isBackButtonHidden = false
                }
            }
            2 -> {
                fragment.binding!!.ivBackArrow.setVisible(false)
                fragment.binding!!.btnSkip.setVisible(true)
                fragment.binding!!.btnBack.setVisible(true)
                fragment.binding!!.btnGotIt.setVisible(false)

            }

            // The last page leaves the back arrow and Back as they were, and swaps Skip for a
            // fading-in Got it.
            3 -> {
                fragment.binding!!.btnSkip.setVisible(false)
                fragment.binding!!.btnGotIt.setVisible(true)
                fragment.fadeInView(fragment.binding!!.btnGotIt)
            }

            else -> {
                fragment.binding!!.ivBackArrow.setVisible(false)
                fragment.binding!!.btnSkip.setVisible(true)
                fragment.binding!!.btnBack.setVisible(true)
                fragment.binding!!.btnGotIt.setVisible(false)
            }
        }
    }
}
