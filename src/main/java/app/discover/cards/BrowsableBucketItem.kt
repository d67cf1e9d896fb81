/*
 * Renders a bucket card in a recycler list: o wraps the inflated view in a
 * BrowsableBucketViewHolder, and k casts the holder back to that type to set the text and icon.
 */
package app.discover.cards

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ck.a
import com.app.tgtg.R
import kotlinx.android.synthetic.main.discover_browsable_bucket_card.view.*

/**
 * A browsable bucket card with a description and an optional icon.
 */
class BrowsableBucketItem(val description: String?, val iconRes: Int = -1) : a<BrowsableBucketItem, RecyclerView.ViewHolder>() {

    class BrowsableBucketViewHolder(val view: View) : RecyclerView.ViewHolder(view)

    override fun getType() = R.id.discover_browsable_bucket

    override fun a() = R.layout.discover_browsable_bucket_card

    override fun k(viewHolder: RecyclerView.ViewHolder, payloads: List<Any>) {
        with(viewHolder as BrowsableBucketViewHolder) {
            itemView.isSelected = c

            // Load content
            view.description.text = description
            // With the default iconRes of -1 the image call is skipped; any value of 0 or above is
            // set.
            if (iconRes > -1) view.icon.setImageResource(iconRes)
        }
    }

    override fun o(v: View) = BrowsableBucketViewHolder(v)
}
