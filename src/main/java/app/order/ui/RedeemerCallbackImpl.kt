/*
 * Redeem listener that passes the OrderRedeemer's redeem callback on to the activity's view model,
 * which redeems the order.
 */
package app.order.ui

import com.app.tgtg.activities.orderview.OrderActivity
import com.app.tgtg.activities.orderview.OrderRedeemer

internal class RedeemerCallbackImpl(
    private val activity: OrderActivity
) : OrderRedeemer.RedeemListener {
    override fun onRedeem() {
        activity.viewModel.redeemOrder()
    }
}
