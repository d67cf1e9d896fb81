/*
 * Binds one Voucher to a RecyclerView row: a() supplies the row layout, o() wraps an inflated view
 * in VoucherViewHolder, and k() fills that holder in. k() sets the title, tints the favIcon image
 * and sets the row's alpha based on whether the voucher is ACTIVE.
 */
package app.voucher.list

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.R
import com.app.tgtg.model.remote.voucher.Voucher
import com.app.tgtg.model.remote.voucher.VoucherState
import androidx.core.widget.ImageViewCompat

class VoucherItem(val voucher: Voucher) :
    ck.a<VoucherItem, RecyclerView.ViewHolder>() {

    override fun a(): Int = R.layout.item_voucher

    override fun o(view: View): RecyclerView.ViewHolder = VoucherViewHolder(view)

    override fun k(vh: RecyclerView.ViewHolder, payloads: List<Any?>) {
        // The cast assumes k() only receives holders created by o().
        val viewHolder = vh as VoucherViewHolder
        viewHolder.itemView.isSelected = c

        viewHolder.titleView.text = voucher.name

        // ACTIVE vouchers get a black tint, and every other state uses brand_green_dark.
        ImageViewCompat.setImageTintList(
            viewHolder.favIconView,
            androidx.core.content.ContextCompat.getColorStateList(
                viewHolder.rootView.context,
                if (voucher.state == VoucherState.ACTIVE) android.R.color.black else R.color.brand_green_dark
            )
        )

        // Inactive vouchers are dimmed and active vouchers are shown at full alpha.
        viewHolder.rootView.alpha = if (voucher.state != VoucherState.ACTIVE) 0.7f else 1f
    }

    override fun getType(): Int = R.id.voucher_list_item_id


    /**
     * Looks up both child views once at construction, so every later k() call reuses them.
     */
    class VoucherViewHolder(var rootView: View) : RecyclerView.ViewHolder(rootView) {
        var titleView: TextView = rootView.findViewById(R.id.tvTitle)
        var favIconView: ImageView = rootView.findViewById(R.id.favIcon)
    }
}
