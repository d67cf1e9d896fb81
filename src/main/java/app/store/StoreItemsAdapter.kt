/*
 * Shows a fixed list of items as DiscoverItemCard cells and opens an item's detail screen when a
 * card is tapped. onBindViewHolder sets the item and a width flag that is true only for the last
 * pair of cells when the count is even, or the last cell when it is odd. A click first checks
 * connectivity. It then starts ItemViewActivity for a result, passing the item id, the bucket id
 * and fixed entry flags, or shows a toast when offline.
 */
package app.store

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import app.auth.isNetworkConnected
import com.app.tgtg.R
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.model.remote.item.response.Item
import multistore.DiscoverItemCard

class StoreItemsAdapter(
    private val items: List<Item>,
    private var bucketId: String?,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemCard = DiscoverItemCard(parent.context)
        return ItemViewHolder(itemCard)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ItemViewHolder).itemCard.setItem(items[position])
        // With 4 items, positions 2 and 3 get true; with 5, only position 4 does. In the two-row
        // horizontal grid of StoreMoreItemsView, these are the cells of the last column.
        if (items.size % 2 == 0) {
            if(position == items.size -1 || position == items.size -2) {
                (holder).itemCard.setItemWidth(true)
            } else {
                (holder).itemCard.setItemWidth(false)
            }
        } else {
            if (position == items.size - 1) {
                (holder).itemCard.setItemWidth(true)
            } else {
                (holder).itemCard.setItemWidth(false)
            }
        }
    }
    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * An inner class, so the click handler can read the adapter's bucketId; the holder is its own
     * click listener.
     */
    inner class ItemViewHolder(val itemCard: DiscoverItemCard) : RecyclerView.ViewHolder(itemCard), View.OnClickListener {

        init {
            itemCard.setOnClickListener(this)
        }

        override fun onClick(v: View) {
            val activity = itemView.context as Activity
            // The card's item must be an Item with a non-null item id, or the cast or the !!
            // throws.
            val itemId = (itemCard.item as Item).information.itemId!!
            if (activity.isNetworkConnected()) {

                val intent = Intent(activity, ItemViewActivity::class.java)
                intent.putExtra("item_id", itemId)
                intent.putExtra("enter_from", "store")
                intent.putExtra("resumePaymentFlow", false)
                intent.putExtra("isFromDeeplink", false)
                intent.putExtra("bucketId", bucketId)
                // Request code 701 identifies this launch when the result returns to the
                // activity's onActivityResult.
                activity.startActivityForResult(intent, 701)
                activity.overridePendingTransition(
                    R.anim.slide_in_from_right_to_left,
                    R.anim.slide_out_from_right_to_left
                )
            } else {
                Toast.makeText(
                    activity,
                    R.string.generic_error_unable_to_connect_to_internet_please_try_again_later,
                    Toast.LENGTH_SHORT
                )
                    .show()
            }
        }
    }
}
