package app.rating

import android.view.View
import android.view.ViewTreeObserver

/**
 * Stores the sheet's content height once laid out, then runs [action].
 * */
class LayoutHeightListener(
        private val view: View,
        private val sheet: RatingBottomSheet,
        private val action: () -> Unit
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Removed first so the height is recorded and action runs only once.
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)

        // Update the current sheetHeight
        sheet.sheetHeight = sheet.binding.root.height

        // Do whatever we want to do after setting the default sheetHeight
        action()
    }
}
