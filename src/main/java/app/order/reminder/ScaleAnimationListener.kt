/*
 * Copies each frame's value to both the horizontal and vertical scale of the target, so it grows
 * or shrinks evenly.
 */
package app.order.reminder

import android.animation.ValueAnimator
import android.view.View

class ScaleAnimationListener(private val target: View, private val mode: Int): ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        // Both branches do the same thing, so mode does not change the result. The animator must
        // yield Float values, or the cast throws.
        when (mode) {
            0 -> {
                target.scaleX = valueAnimator.animatedValue as Float
                target.scaleY = valueAnimator.animatedValue as Float
            }
            else -> {
                target.scaleX = valueAnimator.animatedValue as Float
                target.scaleY = valueAnimator.animatedValue as Float
            }
        }
    }
}
