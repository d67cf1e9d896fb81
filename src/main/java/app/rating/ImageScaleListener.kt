/*
 * Scales an image evenly on both axes to the animator's current value, which must be a Float.
 */
package app.rating

import android.animation.ValueAnimator
import android.widget.ImageView

internal class ImageScaleListener(private val view: ImageView) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator?) {
        view.scaleX = animation?.animatedValue as Float
        view.scaleY = animation.animatedValue as Float
    }
}
