/*
 * Sets the sheet's peek height to each animated Int value, so a ValueAnimator can resize its
 * visible part.
 */
package app.locationpicker

import android.animation.ValueAnimator

class SheetPeekUpdateListener(val fragment: LocationPickerView) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        fragment.getSheetBehavior().setPeekHeight(animation.animatedValue as Int)
    }
}
