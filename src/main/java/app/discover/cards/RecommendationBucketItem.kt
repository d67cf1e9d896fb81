/*
 * Renders the recommendation bucket card in a recycler list: o wraps the inflated view in a
 * RecommendationViewHolder, and k casts the holder back, sets the description and hooks up the
 * edit button.
 */
package app.discover.cards

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ck.a
import com.app.tgtg.R
import kotlinx.android.synthetic.main.discover_browsable_bucket_recommendation_card.view.*
import ui.debounce.setDebouncedClickListener

/**
 * A discover card whose edit button opens the recommendation screen.
 */
class RecommendationBucketItem(val description: String?) : a<RecommendationBucketItem, RecyclerView.ViewHolder>() {

    class RecommendationViewHolder(val view: View) : RecyclerView.ViewHolder(view)

    override fun getType() = R.id.discover_recommendation_browsable_bucket

    override fun a() = R.layout.discover_browsable_bucket_recommendation_card

    override fun k(viewHolder: RecyclerView.ViewHolder, payloads: List<Any>) {
        with(viewHolder as RecommendationViewHolder) {
            itemView.isSelected = c
            view.description.text = description
            // The listener gets this holder so that, on click, it can reach the activity through
            // the holder's view context.
            view.btnEdit.setDebouncedClickListener(EditButtonClickListener(this))
        }
    }

    override fun o(v: View) = RecommendationViewHolder(v)
}
