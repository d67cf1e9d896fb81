/*
 * Ties each saved card row's delete view to a confirmation dialog. One override hands back that
 * view, and the other, on a tap, shows the dialog and wires its positive button to a
 * DeleteCardRunnable for the tapped card and position.
 */
package app.paymentdetail

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.rating.AlertDialogBuilder
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.PaymentDetailActivity

class DeleteCardClickHandler(val activity: PaymentDetailActivity) : dk.a() {
    override fun a(viewHolder: RecyclerView.ViewHolder): View? {
        // Other holder types give null.
        return if (viewHolder is SavedCardAdapter.SavedCardViewHolder) {
            viewHolder.deleteView
        } else null
    }

    override fun c(view: View, position: Int, adapter: zj.b, item: zj.l) {
        // Throws ClassCastException if the item is not a SavedCardAdapter.
        val savedCard = item as SavedCardAdapter
        val deleteCardRunnable =
            DeleteCardRunnable(activity, position, savedCard)
        val builder = AlertDialogBuilder(activity)
        builder.setMessage(R.string.payment_detail_alert_box_message)
        builder.setPositiveButton(R.string.payment_detail_alert_box_positive_text)
        builder.setPositiveAction(RunnableAction(deleteCardRunnable))
        builder.setNegativeButton(R.string.payment_detail_alert_box_negative_text)
        builder.show()
    }
}
