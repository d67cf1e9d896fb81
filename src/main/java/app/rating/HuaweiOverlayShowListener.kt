/*
 * For each animation frame, writes the Float value into animationProgress, flags the overlay as
 * animating and requests a redraw.
 */
package app.rating

import android.animation.ValueAnimator
import com.app.tgtg.customview.LocationpickerOverlayHuawei

class HuaweiOverlayShowListener(
    private val f: LocationpickerOverlayHuawei,
    private val animator: ValueAnimator
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        f.animationProgress = animator.animatedValue as Float
        f.isAnimating = true
        f.invalidate()
    }
}
