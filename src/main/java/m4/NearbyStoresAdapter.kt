/*
 * Builds one card per item from the list given at construction; the list never changes afterwards,
 * so its size is the item count. Each bind points the card at its item and attaches two handlers.
 * A tap opens the item screen, and the heart passes the item to onFavoriteClick.
 */
package m4

import android.app.Activity
import android.content.Intent
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.R
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.activities.tabdiscover.model.DiscoverItem
import com.app.tgtg.model.remote.item.response.Item
import discover.DiscoverItemView2

/** The items of stores near the one shown, as cards; a card opens its item, its heart reports [onFavoriteClick]. */
class NearbyStoresAdapter(
    private val items: List<Item>,
    private val onFavoriteClick: (DiscoverItem) -> Unit
) : RecyclerView.Adapter<NearbyStoresAdapter.CardHolder>() {

    class CardHolder(val card: DiscoverItemView2) : RecyclerView.ViewHolder(card)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = CardHolder(DiscoverItemView2(parent.context))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: CardHolder, position: Int) {
        val item = items[position]
        holder.card.item = item
        // Set on every bind, so a recycled card always acts on its current item.
        holder.card.favoriteOnClickLister = { onFavoriteClick(item) }
        holder.card.setOnClickListener {
            // Needs the card's context to be an Activity; the card is built from the parent
            // RecyclerView's context.
            val activity = holder.card.context as Activity
            // The item screen receives the item id and "nearby" as the place it was entered from.
            val intent = Intent(activity, ItemViewActivity::class.java)
                .putExtra("item_id", item.information.itemId)
                .putExtra("enter_from", "nearby")
            activity.startActivity(intent)
            // The transition is set right after startActivity, which is when
            // overridePendingTransition takes effect.
            activity.overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
        }
    }
}
