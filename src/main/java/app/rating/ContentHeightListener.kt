package app.rating

import android.view.View
import android.view.ViewTreeObserver
import app.auth.sumMeasuredHeights

/**
 * Once laid out, sizes the sheet to fit [reasonViews] plus the icon and animates to that height.
 * */
class ContentHeightListener(
        private val view: View,
        private val sheet: RatingBottomSheet,
        private val reasonViews: List<View>
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Removing the listener first makes this run once, even though later layout passes would
        // call it again.
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)

        // The icon size is added because the icon sits above the reasons and is not in the
        // measured list.
        val positiveHeight = reasonViews.sumMeasuredHeights() + sheet.iconSize
        sheet.minimumHeight = positiveHeight
        sheet.animateHeight(sheet.sheetHeight, positiveHeight, ShowViewsAction(reasonViews))
    }
}
