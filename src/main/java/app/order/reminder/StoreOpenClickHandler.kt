/*
 * Opens the store screen for the order's store id.
 */
package app.order.reminder

import android.content.Intent
import android.view.View
import com.app.tgtg.activities.orderview.OrderActivity
import com.app.tgtg.activities.storeview.StoreViewActivity
import com.app.tgtg.model.remote.Order

/** Opens the order's store when the view is hosted by an OrderActivity. */
class StoreOpenClickHandler(
    val order: Order,
    val orderStatusView: OrderStatusView
) : (View) -> Unit {
    override fun invoke(viewDebounced: View) {
        // Nothing happens when the order has no store id or the view's context is not an
        // OrderActivity. Otherwise the intent carries the id as "store_id" and "from_deeplink" as
        // false.
        order.storeId?.let {
            (orderStatusView.context as? OrderActivity)?.apply {
                val intent = Intent(this, StoreViewActivity::class.java)
                intent.putExtra("store_id", it)
                intent.putExtra("from_deeplink", false)
                startActivity(intent)
            }
        }
    }
}
