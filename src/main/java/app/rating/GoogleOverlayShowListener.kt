/*
 * On each frame, stores the animator's Float value as the overlay's progress, sets isAnimating to
 * true and invalidates the overlay so it redraws.
 */
package app.rating

import android.animation.ValueAnimator
import com.app.tgtg.customview.LocationpickerOverlayGoogle

class GoogleOverlayShowListener(
    private val f: LocationpickerOverlayGoogle,
    private val animator: ValueAnimator
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        f.animationProgress = animator.animatedValue as Float
        f.isAnimating = true
        f.invalidate()
    }
}
