/*
 * Navigates from the landing fragment's activity according to the landing variant. Variants A and
 * C open SignUpOptionsActivity and B opens OnboardingActivity, each with the same slide
 * transition, while any other value opens nothing. It repeats the consent-handled routing in
 * LandingClickListener and is handed to the consent dialog there. requireActivity throws
 * IllegalStateException if the fragment is not attached when this runs.
 */
package app.injection2

import android.content.Intent
import com.app.tgtg.R
import com.app.tgtg.activities.access.SignUpOptionsActivity
import com.app.tgtg.activities.access.onboarding.OnboardingActivity
import app.analytics.store.FeatureFlags

/**
 * Opens the sign-up or onboarding screen depending on the landing variant.
 */
class OnboardingNavigationAction(
    private val fr: LandingFragment,
) : Function0<Unit> {
    override fun invoke() {
        val fr_a = fr.requireActivity()

        when (FeatureFlags.getLandingVariant()) {
            "A" -> {
                val sign_b = Intent(fr_a, SignUpOptionsActivity::class.java)
                fr_a.startActivity(sign_b)
                // Called right after startActivity so the slide animation replaces the default
                // transition.
                fr_a.overridePendingTransition(
                    R.anim.slide_in_from_right_to_left,
                    R.anim.slide_out_from_right_to_left,
                )
            }

            "B" -> {
                val ob_intent =
                    Intent(fr_a, OnboardingActivity::class.java)
                fr_a.startActivity(ob_intent)
                fr_a.overridePendingTransition(
                    R.anim.slide_in_from_right_to_left,
                    R.anim.slide_out_from_right_to_left,
                )
            }

            "C" -> {
                val sign_b = Intent(fr_a, SignUpOptionsActivity::class.java)
                fr_a.startActivity(sign_b)
                fr_a.overridePendingTransition(
                    R.anim.slide_in_from_right_to_left,
                    R.anim.slide_out_from_right_to_left,
                )
            }
        }
    }
}
