/*
 * Shows items on a map carousel, one card per map position. updateItems rebuilds the groups: it
 * drops duplicate item ids, groups the remaining items by position and refreshes the whole list.
 * Each group's view type is a layout id, chosen by how many distinct stores the group holds, and
 * onCreateViewHolder maps that id back to a view class. indexOfItem lets callers find the card
 * that holds a given item.
 */
package app.browse2

import android.annotation.SuppressLint
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.browse.map.BaseStoreMapView
import app.browse.map.SingleStoreMapView
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.Item
import multistore.MultiStoreView

class MapItemAdapter : RecyclerView.Adapter<MapItemAdapter.MapViewHolder>() {
    private val groups = arrayListOf<List<Item>>() // group up items by coordinates

    @SuppressLint("NotifyDataSetChanged")
    fun updateItems(newItems: ArrayList<Item>) {
        groups.clear()
        val seen = HashSet<String?>()
        // HashSet.add returns false for an id it has already seen, so only the first occurrence is
        // kept: ids A, B, A give A, B. All items with a null id collapse into the first one.
        val deduped = newItems.filter { seen.add(it.information.itemId) }
        // groupBy keeps insertion order, so groups appear in the order their first item appeared.
        val grouped = deduped.groupBy { it.position }
        groups.addAll(grouped.values)
        notifyDataSetChanged()
    }

    fun submit(newItems: ArrayList<Item>) = updateItems(newItems)

    fun getGroups(): List<List<Item>> = groups

    val itemGroups: List<List<Item>> get() = groups

    /**
     * The loop does not stop at a match, so the last group holding the id wins; the result is -1
     * when no group holds it.
     */
    fun indexOfItem(item: Item): Int {
        var idx = -1
        groups.forEachIndexed { index, items ->
            if (items.map { it.information.itemId }
                    .any { it.equals(item.information.itemId) })
                idx = index
        }
        return idx
    }

    inner class MapViewHolder(var view: BaseStoreMapView) : RecyclerView.ViewHolder(view)

    override fun getItemCount() = groups.size

    override fun getItemViewType(position: Int): Int {
        val items = groups[position]
        val grouped = items.groupBy { it.store.store_id }
        // Example: two items from store 7 give one key, so the single-store layout is used; items
        // from stores 7 and 9 give the multiple-store layout.
        return if (grouped.values.size > 1) {
            R.layout.item_list_map_multiple_store
        } else {
            R.layout.item_list_map_single_store
        }
    }

    override fun onBindViewHolder(holder: MapViewHolder, position: Int) {
        holder.view.item = groups[position]
        when (val view = holder.view) {
            is SingleStoreMapView -> {
                val size = groups.size
                // The counter is 1-based: position 0 of 5 groups formats as (1, 5).
                view.findViewById<TextView>(R.id.tvSingleItemCounter).text =
                    view.context.getString(
                        R.string.browse_map_store_counter
                    ).format(position + 1, size)
            }

            is MultiStoreView -> {
                val size = groups.size
                view.findViewById<TextView>(R.id.tvMultipleItemCounter).text =
                    view.context.getString(
                        R.string.browse_map_store_counter
                    ).format(position + 1, size)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MapViewHolder {
        val context = parent.context
        // Unknown view types fall back to the single-store card.
        val view = when (viewType) {
            R.layout.item_list_map_multiple_store -> MultiStoreView(context)
            R.layout.item_list_map_single_store -> SingleStoreMapView(context)
            else -> SingleStoreMapView(context)
        }

        return MapViewHolder(view)
    }


}
