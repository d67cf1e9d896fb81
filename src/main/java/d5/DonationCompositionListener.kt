/*
 * Takes a loaded Lottie composition and passes it to the screen that kind selects.
 */
package d5

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieListener
import com.app.tgtg.R
import com.app.tgtg.activities.postpurchase.success.donation.DonationSuccessActivity

/**
 * Loaded animations of the success screens; [kind] 1: the donation success animation, set on the
 * screen's animation view (it starts once the window is shown).
 */
class DonationCompositionListener(private val target: Any, private val kind: Int) : LottieListener<LottieComposition> {
    override fun onResult(result: LottieComposition) {
        // Any kind other than 1 ignores the result. Kind 1 requires target to be a
        // DonationSuccessActivity, or the cast throws.
        when (kind) {
            // The view is found by its animation id through the activity's cached view lookup.
            1 -> ((target as DonationSuccessActivity).findCachedView(R.id.animation) as LottieAnimationView).setComposition(result)
        }
    }
}
