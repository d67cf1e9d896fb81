/*
 * Starts a 300 ms animation of the sheet's peek height from its current value to the target, with
 * each frame applied by SheetPeekUpdateListener, so the sheet moves smoothly instead of jumping.
 */
package app.locationpicker

import android.animation.Animator
import android.animation.ValueAnimator
import androidx.core.util.Consumer

/**
 * Runs when the marked-location button has faded in: slides the sheet's peek height to [peekHeight]
 * (measured below that button) so the sheet shows it.
 */
class ButtonSlideAnimator(val fragment: LocationPickerView, val peekHeight: Int) : Consumer<Animator> {
    override fun accept(animation: Animator) {
        val animator = ValueAnimator.ofInt(fragment.getSheetBehavior().peekHeight, peekHeight)
        animator.addUpdateListener(SheetPeekUpdateListener(fragment))
        animator.duration = 300L
        animator.start()
    }
}
