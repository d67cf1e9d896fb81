/*
 * Scales view evenly on every frame by writing the animator's current Float value to scaleX and
 * scaleY, and any other value type fails the cast.
 */
package app.order.reminder

import android.animation.ValueAnimator
import android.view.View

class ViewScaleAnimationListener(private val view: View) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        view.scaleX = valueAnimator.animatedValue as Float
        view.scaleY = valueAnimator.animatedValue as Float
    }
}
