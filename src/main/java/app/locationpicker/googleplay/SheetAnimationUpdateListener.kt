/*
 * Each frame's animated value is cast to Int, so only an Int animator such as ValueAnimator.ofInt
 * can feed this listener.
 */
package app.locationpicker.googleplay

import android.animation.ValueAnimator

/** Feeds each animated Int into the Google picker's sheet as its peek height. */
class SheetAnimationUpdateListener(private val pickerView: GooglePlayLocationPickerView, private val kind: Int) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        pickerView.getSheetBehavior().setPeekHeight(animation.animatedValue as Int)
    }
}
