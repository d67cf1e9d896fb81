package app.rating

import android.view.View
import android.view.ViewTreeObserver
import android.widget.Button
import app.auth.sumMeasuredHeights

/**
 * Once laid out, grows the sheet to fit [buttons] and the buttons container, then shows the buttons.
 * */
class ButtonsHeightListener(
        private val view: View,
        private val sheet: RatingBottomSheet,
        private val buttons: List<Button>
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // One-shot listener; removing it stops repeated animations on later layouts.
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)

        val positiveHeight = sheet.sheetHeight + buttons.sumMeasuredHeights()
        // The minimum also counts the buttons container, so the animation target is taller than
        // positiveHeight.
        sheet.minimumHeight = positiveHeight + sheet.binding.btnNegative.height
        sheet.animateHeight(sheet.sheetHeight, sheet.minimumHeight, ShowButtonsAction(buttons))
    }
}
