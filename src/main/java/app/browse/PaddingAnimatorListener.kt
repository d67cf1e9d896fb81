/*
 * Animates the root padding of a BrowseFragment: each frame sets the bottom padding to the
 * animator's Int value, fixes the top padding to the given top, and keeps the left and right
 * padding.
 */
package app.browse

import android.animation.ValueAnimator

class PaddingAnimatorListener(
    private val fragment: BrowseFragment,
    private val top: Int
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        fragment.binding.root.setPadding(
            fragment.binding.root.paddingLeft,
            top,
            fragment.binding.root.paddingRight,
            animation.animatedValue as Int
        )
    }
}
