/*
 * Shifts the rating helper text and the contact-us button down by a given offset plus 12dp.
 */
package app.order.reminder

import android.widget.Button
import android.widget.TextView
import app.auth.dpToPx
import com.app.tgtg.R

class HelperOffsetRunnable(private val card: ExpandableCardView, private val offset: Float) : Runnable {
    override fun run() {
        (card.findCachedView(R.id.ratingHelperText) as TextView).translationY = offset + 12.dpToPx
        (card.findCachedView(R.id.btnNegative) as Button).translationY = offset + 12.dpToPx
    }
}
