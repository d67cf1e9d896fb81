/*
 * Animates a rating bottom sheet's height: each frame sets both the root view's height and the
 * sheet's peek height to the animated Int value.
 */
package app.rating

import android.animation.ValueAnimator

internal class SheetHeightListener(private val host: RatingBottomSheet) :
    ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator?) {
        val lp = host.binding.root.layoutParams
        lp.height = animation?.animatedValue as Int
        host.binding.root.requestLayout()
        host.sheetBehavior.peekHeight = animation.animatedValue as Int
    }
}
