/*
 * Click callback that starts order collection for the given activity through
 * OrderActivity.collectOrder and ignores the clicked view.
 */
package app.order.ui

import android.view.View
import com.app.tgtg.activities.orderview.OrderActivity

internal class TapToCollectClickListener(
    private val activity: OrderActivity
) : (View) -> Unit {
    override fun invoke(it: View) {
        OrderActivity.collectOrder(activity)
    }
}
