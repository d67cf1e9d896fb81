/*
 * Feeds a discover bucket's items into a list, diffing each new list against the old one so only
 * changed rows are redrawn. submitItems stores the display type, swaps the list and dispatches the
 * updates. getItemViewType then chooses an empty placeholder, the compressed card or the standard
 * store view, and onCreateViewHolder builds the matching view. Each view holder routes card clicks
 * and favorite clicks to the listeners set by the caller, with a network check before card clicks.
 */
package discover

import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.R
import com.app.tgtg.activities.tabdiscover.model.DiscoverItem
import com.app.tgtg.activities.tabdiscover.model.EmptyItem
import com.app.tgtg.model.remote.item.response.Item
import app.analytics.store.FeatureFlags
import androidx.core.util.Consumer
import multistore.DiscoverItemCard
import app.auth.dpToPx
import app.auth.isNetworkConnected

class DiscoverItemAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val items = ArrayList<DiscoverItem>()
    /**
     * Set by submitItems; getItemViewType reads it for every non-empty item, so it throws if read
     * before the first submitItems call.
     */
    lateinit var displayType: String

    var onItemClickListener: Consumer<DiscoverItemView>? = null
    var onFavoriteClickListener: Consumer<DiscoverItem>? = null


    fun submitItems(newItems : List<Item>?, displayType: String) {

        this.displayType = displayType
        // A null list leaves the items unchanged, though displayType has already been updated.
        newItems?.apply{
            val updatedItems = ArrayList<DiscoverItem>(this)
            // An empty result is shown as two placeholder entries, EmptyItem(true) and
            // EmptyItem(false), rather than as an empty row.
            if (updatedItems.isEmpty()){
                updatedItems.add(EmptyItem(true))
                updatedItems.add(EmptyItem(false))
            }
            // The diff is computed while items still holds the old list; the list is then replaced
            // before dispatching, so the notifications see the new data.
            val diffCallback = DiscoverItemDiffCallback(items, updatedItems)
            val pagedResult = DiffUtil.calculateDiff(diffCallback)
            items.clear()
            items.addAll(updatedItems)
            pagedResult.dispatchUpdatesTo(this@DiscoverItemAdapter)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return when {
            items[position] is EmptyItem -> {
                R.layout.discover_empty_favorite_view
            }
            // The compressed card is used only for the ALMOST_SOLD_OUT display type and only while
            // the Show_Compressed_Bucket flag is on.
            displayType == "ALMOST_SOLD_OUT" && FeatureFlags.flags.isEnabled("Show_Compressed_Bucket") -> {
                R.layout.store_view_item_view
            }
            else -> {
                R.layout.discover_store_view
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = (holder as DiscoverItemViewHolder)
        viewHolder.view.item = items[position]

        //For the new design - Compressed Bucket
        val view = viewHolder.view
        if (view is DiscoverItemCard){
            view.findViewById<TextView>(R.id.storeName).visibility = View.VISIBLE
            view.findViewById<TextView>(R.id.distance).visibility = View.VISIBLE
            view.findViewById<LinearLayout>(R.id.llItemInfo).minimumHeight = dpToPx(84)
            when {
                // Flags the trailing items of the last group of up to three: with 9 items
                // positions 6 to 8, with 8 items positions 6 and 7, with 7 items only position 6.
                items.size % 3 == 0 -> {
                    view.itemWidth = position == items.size - 1 || position == items.size - 2 || position == items.size - 3
                }
                items.size % 3 == 2 -> {
                    view.itemWidth = position == items.size - 1 || position == items.size - 2
                }
                else -> {
                    view.itemWidth = position == items.size - 1
                }
            }
        }


    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val view = when (viewType) {
            R.layout.store_view_item_view -> {
                //For the new design - Compressed Bucket
                DiscoverItemCard(parent.context)
            }
            R.layout.discover_empty_favorite_view -> EmptyFavoriteView(parent.context)
            R.layout.discover_store_view -> DiscoverItemView2(parent.context)
            else -> DiscoverItemView2(parent.context)
        }
        val viewHolder = DiscoverItemViewHolder(view)
        return viewHolder
    }

    inner class DiscoverItemViewHolder(val view: DiscoverItemView) : RecyclerView.ViewHolder(view), View.OnClickListener {
        init {
            view.setOnClickListener(this)
            // Favorite clicks reach the listener only from DiscoverItemView2, so compressed cards
            // and placeholders never report them.
            view.favoriteOnClickLister = {
                Log.d("Discover", "DiscoverItemAdapter, favorite Click")
                onFavoriteClickListener?.let {
                    if(view is DiscoverItemView2) view.item.let(it::accept)
                }
            }
        }

        override fun onClick(v: View) {

            // showing Toast if no network
            val context = view.context
            // Without a connection the click shows a toast and returns, so onItemClickListener is
            // not called.
            if (!context.isNetworkConnected()) {
                val text = view.context.getString(R.string.generic_error_unable_to_connect_to_internet_please_try_again_later)
                Toast.makeText(view.context, text, Toast.LENGTH_SHORT).show()
                return
            }

            onItemClickListener?.apply{
                // Placeholder views are excluded, so tapping an empty entry does nothing.
                if (view is DiscoverItemView2 || view is DiscoverItemCard){
                    accept(view)
                }
            }
        }
    }


    class DiscoverItemDiffCallback (
            private val oldList: List<DiscoverItem>,
            private val newList: List<DiscoverItem>) : DiffUtil.Callback() {

        override fun getOldListSize() = oldList.size

        override fun getNewListSize() = newList.size

        /**
         * Placeholders match only placeholders that are equal to them. An Item with a null itemId
         * never matches anything, so DiffUtil treats it as removed and reinserted. Otherwise two
         * Items match when their itemIds are equal.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]
            return when {
                newItem is EmptyItem && oldItem is EmptyItem -> newItem == oldItem
                newItem is Item && newItem.information.itemId == null -> false
                oldItem is Item && oldItem.information.itemId == null -> false
                newItem is Item && oldItem is Item -> (newItem as? Item)?.information?.itemId == (oldItem as? Item)?.information?.itemId
                else -> false
            }
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]
            // Called only for pairs that areItemsTheSame accepted; a false result makes DiffUtil
            // rebind that position.
            return oldItem.displayedParametersAreEqual(newItem)
        }


    }

}
