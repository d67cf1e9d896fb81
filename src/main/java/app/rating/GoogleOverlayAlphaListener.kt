/*
 * On each frame, copies the animator's Float value into the Google overlay's animationProgress and
 * redraws it, without touching isAnimating.
 */
package app.rating

import android.animation.ValueAnimator
import com.app.tgtg.customview.LocationpickerOverlayGoogle

class GoogleOverlayAlphaListener(
    private val f: LocationpickerOverlayGoogle,
    private val animator: ValueAnimator
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        f.animationProgress = animator.animatedValue as Float
        f.invalidate()
    }
}
