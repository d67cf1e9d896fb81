/*
 * Places the tooltip only once layout has given the views their sizes.
 */
package app.order.ui

import android.view.View
import android.view.ViewTreeObserver
import com.app.tgtg.R
import com.app.tgtg.activities.orderview.OrderActivity
import com.app.tgtg.activities.orderview.OrderRedeemer

/** Once the redeemer is laid out, the order sheet's tooltip is placed just above it and shown. */
class RedeemerLayoutListener(
    private val redeemer: OrderRedeemer,
    private val activity: OrderActivity
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // The listener is removed first, so the placement runs only once, even when the tooltip is
        // missing.
        redeemer.viewTreeObserver.removeOnGlobalLayoutListener(this)
        val tooltip = activity.findCachedView(R.id.tooltip) ?: return
        // The tooltip's bottom edge meets the redeemer's top; for example, a redeemer at y 800 and
        // a tooltip 120 high give y 680.
        tooltip.y = redeemer.y - tooltip.height
        tooltip.visibility = View.VISIBLE
    }
}
