package app.order.ui

import android.view.View
import com.app.tgtg.activities.orderview.OrderActivity

/** The ticket's close button: the order sheet goes back to its tap-to-collect view. */
class CloseClickAction(private val activity: OrderActivity) : (View) -> Unit {
    override fun invoke(v: View) {
        activity.showTicket(null)
    }
}
