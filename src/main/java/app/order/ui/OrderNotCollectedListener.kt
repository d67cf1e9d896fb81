/*
 * Passes the prompt's negative answer straight to the order view model and keeps no state.
 */
package app.order.ui

import com.app.tgtg.activities.orderview.OrderActivity

/** "Not collected" in the unredeemed-order prompt: the order is marked as not collected. */
class OrderNotCollectedListener(private val activity: OrderActivity) : () -> Unit {
    override fun invoke() {
        activity.viewModel.setOrderNotCollected()
    }
}
