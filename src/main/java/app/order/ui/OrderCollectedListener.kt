/*
 * Passes the prompt's positive answer straight to the order view model and keeps no state.
 */
package app.order.ui

import com.app.tgtg.activities.orderview.OrderActivity

/** "Collected" in the unredeemed-order prompt: the order is redeemed. */
class OrderCollectedListener(private val activity: OrderActivity) : () -> Unit {
    override fun invoke() {
        activity.viewModel.redeemOrder()
    }
}
