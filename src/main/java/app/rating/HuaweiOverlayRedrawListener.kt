/*
 * On every frame, sets the Huawei overlay's progress from the animator's Float value, marks it as
 * animating and calls invalidate to redraw it.
 */
package app.rating

import android.animation.ValueAnimator
import com.app.tgtg.customview.LocationpickerOverlayHuawei

class HuaweiOverlayRedrawListener(
    private val f: LocationpickerOverlayHuawei,
    private val animator: ValueAnimator
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        f.animationProgress = animator.animatedValue as Float
        f.isAnimating = true
        f.invalidate()
    }
}
