/*
 * Switches on kind when an animation finishes. The animator itself is not read, and any kind other
 * than 1 does nothing.
 */
package app.cards

import android.animation.Animator
import android.view.ViewGroup
import androidx.core.util.Consumer
import app.rating.RatingBottomSheet

/**
 * Runs when a sheet's height animation ends: kind 1 lets the rating sheet wrap its content again
 * and then runs the step's follow-up.
 */
class HeightAnimationEndAction(
    private val sheet: RatingBottomSheet,
    private val onAnimationEnd: () -> Unit,
    private val kind: Int
) : Consumer<Animator> {
    override fun accept(animator: Animator) {
        if (kind == 1) {
            sheet.binding.root.layoutParams?.let {
                it.height = ViewGroup.LayoutParams.WRAP_CONTENT
                // Setting the params back makes the view request a new layout. Changing the height
                // field alone would not re-measure the sheet.
                sheet.binding.root.layoutParams = it
            }
            // This still runs when the root has no layout params; in that case the height is
            // simply left as it was.
            onAnimationEnd()
        }
    }
}
