/*
 * Shrinks a RatingBottomSheet once after layout, animating it from sheetHeight down to a newly
 * computed minimumHeight.
 */
package app.rating

import android.view.View
import android.view.ViewTreeObserver
import app.auth.sumMeasuredHeights

class ClampWidthLayoutListener(
    private val layout: View,
    private val f: RatingBottomSheet,
    private val containers: List<View>,
    private val minHeight: Int,
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        layout.viewTreeObserver.removeOnGlobalLayoutListener(this)
        // Takes the smaller of the leftover height and minHeight. For example, a sheet of 800 with
        // containers of 700 leaves 100, which is kept under a minHeight of 150.
        f.minimumHeight = (f.sheetHeight - containers.sumMeasuredHeights()).let { if (it > minHeight) minHeight else it }
        f.animateHeight(
            f.sheetHeight,
            f.minimumHeight,
            ResetRatingStarsAction(f)
        )
    }
}
