/*
 * Item for one saved card. It supplies its type id and row layout, creates a SavedCardViewHolder
 * for an inflated row, and binds the card's last four digits into that holder's title;
 * DeleteCardClickHandler reads the holder's deleteView.
 */
package app.paymentdetail

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.R
import com.app.tgtg.model.remote.payment.PaymentMethods

class SavedCardAdapter(@JvmField val paymentMethods: PaymentMethods) : ck.a<SavedCardAdapter, RecyclerView.ViewHolder>() {
    override fun getType(): Int = R.id.credit_card_list_item_id

    override fun a(): Int {
        return R.layout.item_saved_card
    }

    override fun k(holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        val viewHolder = holder as SavedCardViewHolder
        viewHolder.itemView.isSelected = this.c
        // The title is set only when both paymentType and lastFourDigits are non-null; otherwise
        // it is left as it was.
        paymentMethods.paymentType?.run {
            paymentMethods.lastFourDigits?.run {
                viewHolder.titleView.text = paymentMethods.lastFourDigits
            }
        }
    }

    override fun o(view: View): RecyclerView.ViewHolder {
        return SavedCardViewHolder(view)
    }

    /**
     * Property initializers and init blocks run in declaration order, so the lookups happen in the
     * order title, icon, delete, background.
     */
    class SavedCardViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var titleView: TextView = itemView.findViewById(R.id.tvTitle)

        init {
            // The icon view is looked up but not kept
            val iconView: ImageView = itemView.findViewById(R.id.favIcon)
        }

        var deleteView: TextView = itemView.findViewById(R.id.tvDelete)

        init {
            // The background view is looked up but not kept
            val backgroundView: View = itemView.findViewById(R.id.background)
        }
    }

}
