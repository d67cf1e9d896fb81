/*
 * Pushes each animation frame into a view, chosen by type when the listener is built.
 */
package app.discover.rating

import android.animation.ValueAnimator
import android.view.View

// Type 0 scales the view; any other type resizes the path of a RatingCardView
class AnimatorUpdateListener(private val view: View, private val type: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (type) {
            0 -> {
                view.apply {
                    // Type 0 needs a Float animator such as one from ofFloat; an Int value fails
                    // this cast.
                    scaleX = animation.animatedValue as Float
                    scaleY = animation.animatedValue as Float
                }
            }
            else -> {
                (view as RatingCardView).binding.also {
                    val layoutParams = it.path.layoutParams
                    // Needs an Int animator and a RatingCardView; requestLayout makes the new
                    // pixel height take effect.
                    layoutParams.height = animation.animatedValue as Int
                    it.path.requestLayout()
                }
            }
        }
    }
}
