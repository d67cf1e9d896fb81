/*
 * Records an impression whenever a DiscoverItemView2 or DiscoverItemCard is attached to the
 * RecyclerView, passing the item and the display type of the bucket held by the given
 * BucketViewHolder. Detaching does nothing.
 */
package app.discover.rating

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import analytics.ItemImpressionManager as DiscoverTracker
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import com.app.tgtg.model.remote.item.response.Item
import discover.DiscoverItemView2
import multistore.DiscoverItemCard

class DiscoverChildAttachListener(
    val context: Context,
    val listener: BucketViewHolder
) : RecyclerView.OnChildAttachStateChangeListener {

    override fun onChildViewDetachedFromWindow(view: View) {
    }

    override fun onChildViewAttachedToWindow(view: View) {
        if (view is DiscoverItemView2) {
            val discoverItemView = view as DiscoverItemView2
            // Only children whose item is an Item are tracked; other item types are skipped.
            if (discoverItemView.item is Item) {
                val item = discoverItemView.item as Item
                // listener.row must be a DiscoverBucket here, or the cast throws.
                DiscoverTracker.getInstance(context).trackDiscoverItem(item, (listener.row as DiscoverBucket).displayType)
            }
        }

        // Attachment fires again when a child scrolls back into view, so the same item can be
        // tracked more than once.
        if (view is DiscoverItemCard) {
            val itemCard = view as DiscoverItemCard
            if (itemCard.item is Item) {
                val item = itemCard.item as Item
                DiscoverTracker.getInstance(context).trackDiscoverItem(item, (listener.row as DiscoverBucket).displayType)
            }
        }
    }
}
