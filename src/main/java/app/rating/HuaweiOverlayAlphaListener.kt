/*
 * Feeds each animated Float into the Huawei overlay's animationProgress and invalidates it,
 * leaving the isAnimating flag as it is.
 */
package app.rating

import android.animation.ValueAnimator
import com.app.tgtg.customview.LocationpickerOverlayHuawei

class HuaweiOverlayAlphaListener(
    private val f: LocationpickerOverlayHuawei,
    private val animator: ValueAnimator
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        f.animationProgress = animator.animatedValue as Float
        f.invalidate()
    }
}
