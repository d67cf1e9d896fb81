/*
 * Reveals a "more" label after layout when the text's last line is cut off with an ellipsis.
 */
package app.order.reminder

import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView

/** Shows [moreLabel] once the last line of [textView] turns out to be ellipsized. */
class EllipsisVisibilityListener(
    val anchorView: View,
    val textView: TextView,
    val moreLabel: TextView
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // The listener unregisters itself first, so it runs once per registration. It only ever
        // shows the label and never hides it, and it does nothing while the text has no layout
        // yet.
        anchorView.viewTreeObserver.removeOnGlobalLayoutListener(this)

        val layout = textView.layout
        if (layout != null) {
            val lineCount = layout.lineCount
            if (lineCount > 0 && layout.getEllipsisCount(lineCount - 1) > 0) {
                moreLabel.visibility = View.VISIBLE
            }
        }
    }
}
