/*
 * Lottie calls onResult once the animation has loaded, and this sets it on the activity's binding.
 */
package j5

import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieListener
import com.app.tgtg.activities.postpurchase.phoneexplanation.PhoneExplanationActivity

/** Puts the loaded phone explanation animation on the screen's animation view. */
class PhoneCompositionListener(private val activity: PhoneExplanationActivity) : LottieListener<LottieComposition> {
    /**
     * Receives only successful loads, since Lottie's failure listener takes a Throwable instead.
     */
    override fun onResult(result: LottieComposition) {
        activity.binding.animationView.setComposition(result)
    }
}
