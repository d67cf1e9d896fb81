/*
 * Completion action that MinHeightLayoutListener passes to animateHeight. It reveals the views and
 * measures the usable window height. If the sheet's minimumHeight exceeds that height, it shortens
 * the list's scroll container by the overflow.
 */
package app.rating

import android.os.Build
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowInsets
import app.auth.setViewsVisible

/**
 * Shrinks the scroll container when the sheet is taller than the usable window height.
 * */
class WindowHeightAction(
        private val views: List<View>,
        private val sheet: RatingBottomSheet
) : () -> Unit {
    override fun invoke() {
        setViewsVisible(views)
        val screenHeight: Int

        val wm = sheet.activity.windowManager
        // API 30 and later use the window bounds minus system bar insets, counted whether or not
        // the bars are visible. Older versions use the default display's height in pixels.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowMetrics = wm.currentWindowMetrics

            val insets = windowMetrics.windowInsets
                    .getInsetsIgnoringVisibility(WindowInsets.Type.systemBars())

            val bounds = windowMetrics.bounds
            screenHeight = bounds.height() - insets.top - insets.bottom
        } else {
            val displayMetrics = DisplayMetrics()

            // noinspection deprecation
            val defaultDisplay = wm.defaultDisplay
            defaultDisplay.getMetrics(displayMetrics)
            screenHeight = displayMetrics.heightPixels
        }

        val minimumHeight = sheet.minimumHeight
        if (screenHeight < minimumHeight) {
            val layoutParams = sheet.binding.scrollViewForList.layoutParams
            // Example: root 1200, minimumHeight 1100 and screen 1000 give an overflow of 100, so
            // the scroll view becomes 1100 tall.
            layoutParams.height = sheet.binding.root.height - (minimumHeight - screenHeight)
            sheet.binding.scrollViewForList.layoutParams = layoutParams
        }
    }
}
