/*
 * Applies each animation frame to the target view. Mode 0 takes the animated value as an Int pixel
 * height for the inner card of an ExpandableCardView, and any other mode takes it as a Float
 * scale.
 */
package app.order.reminder

import android.animation.ValueAnimator
import android.view.View
import androidx.cardview.widget.CardView
import com.app.tgtg.R

class CardHeightAnimationListener(private val target: View, private val mode: Int): ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        when (mode) {
            0 -> {
                (target as ExpandableCardView).findViewById<CardView>(R.id.cardView).layoutParams.height = valueAnimator.animatedValue as Int
                // Setting layoutParams alone does not re-measure the view, so requestLayout is
                // what makes the new height appear.
                target.findViewById<CardView>(R.id.cardView).requestLayout()
            }
            else -> {
                target.scaleX = valueAnimator.animatedValue as Float
                target.scaleY = valueAnimator.animatedValue as Float
            }
        }
    }
}
