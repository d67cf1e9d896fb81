/*
 * Closes the order ticket. It hides the info and redeemer views, clears the tap-to-collect view's
 * animation listener, and then runs OrderActivityRunnable kind 1 on the activity.
 */
package app.order.ui

import android.view.View
import com.app.tgtg.R
import com.app.tgtg.activities.orderview.OrderActivity

/** The ticket's close button: the ticket goes and the order sheet fades back to its tap-to-collect view. */
class CloseClickAction(private val activity: OrderActivity) : (View) -> Unit {
    override fun invoke(v: View) {
        // Views the activity cannot find are skipped.
        activity.findCachedView(R.id.orderInfoView)?.visibility = View.GONE
        activity.findCachedView(R.id.orderRedeemer)?.visibility = View.GONE
        // The tap to collect's animator still holds the listener of its fade-out, which opens the
        // ticket when an animation ends: dropped before the fade back in.
        activity.findCachedView(R.id.tapToCollectView)?.animate()?.setListener(null)
        OrderActivityRunnable(activity, 1).run()
    }
}
