/*
 * One-shot layout listener that grows the rating sheet to fit extra views. On the first layout
 * pass it removes itself and adds the views' measured heights to the current sheet height. It then
 * raises the result to minHeight if needed, stores it as minimumHeight and animates to it, ending
 * with WindowHeightAction.
 */
package app.rating

import android.view.View
import android.view.ViewTreeObserver
import app.auth.sumMeasuredHeights

/**
 * Once laid out, grows the sheet by the height of [views], to at least [minHeight].
 * */
class MinHeightLayoutListener(
        private val view: View,
        private val views: List<View>,
        private val sheet: RatingBottomSheet,
        private val minHeight: Int
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)

        val initialHeight = sheet.sheetHeight
        val actualHeight = views.sumMeasuredHeights() + initialHeight

        // Example: sheet 400 plus views 150 gives 550, raised to 600 when minHeight is 600. With
        // minHeight 500 it stays at 550.
        val finalHeight = if (actualHeight < minHeight) minHeight else actualHeight
        sheet.minimumHeight = finalHeight
        sheet.animateHeight(initialHeight, finalHeight, WindowHeightAction(views, sheet))
    }
}
