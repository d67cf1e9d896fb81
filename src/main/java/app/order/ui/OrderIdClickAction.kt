/*
 * Toggles the tapped ticket text between the full order id and a short form of it.
 */
package app.order.ui

import android.view.View
import android.widget.TextView
import com.app.tgtg.activities.orderview.OrderActivity

/** A tap on the ticket's order number switches between its last four characters and the whole id. */
class OrderIdClickAction(private val orderId: String, private val activity: OrderActivity) : (View) -> Unit {
    override fun invoke(v: View) {
        val text = v as TextView
        // For example, "AB12345" becomes "2345", and any other text becomes the full id. An id of
        // four or fewer characters stays the same.
        text.text = if (text.text.toString() == orderId) orderId.takeLast(4) else orderId
    }
}
