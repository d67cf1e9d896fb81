/*
 * Expands the big order id from its short form to the full order id when tapped, and swaps the id
 * caption text.
 */
package app.order.reminder

import android.view.View
import android.widget.TextView
import com.app.tgtg.R
import com.app.tgtg.R.id as ViewIds
import com.app.tgtg.model.remote.Order

/** Shows the full order id in place of the short one when tapped. */
class OrderIdExpandHandler(
    val order: Order,
    val orderStatusView: OrderStatusView
) : (View) -> Unit {
    override fun invoke(viewDebounce: View) {
        // This only acts when the full id is longer than 4 characters and the shown text is at
        // most 4. For example, "1234" shown for a 9-character id expands once, and later taps find
        // 9 characters and do nothing.
        if (order.orderId.length > 4 &&
            (orderStatusView.findViewCached(ViewIds.bigOrderId) as TextView).text.toString().length <= 4
        ) {
            (orderStatusView.findViewCached(ViewIds.bigOrderId) as TextView).text =
                order.orderId
            (orderStatusView.findViewCached(ViewIds.tvOrderID) as TextView).text = (
                orderStatusView.context.getText(R.string.order_status_order_id)
                )
        }
    }
}
