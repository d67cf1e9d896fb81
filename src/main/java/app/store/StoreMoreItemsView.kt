/*
 * Shows a store's other items in a horizontally scrolling grid. The constructor fixes the layout
 * manager from the item count. Each bind sets the title and attaches a new StoreItemsAdapter over
 * the same list and bucket id. Views come from a per-instance cache keyed by resource id.
 */
package app.store

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.y_2
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.StoreInformation
import com.app.tgtg.model.remote.item.response.Item

@SuppressLint("ViewConstructor")
class StoreMoreItemsView(
    context: Context,
    val items: List<Item>,
    private var bucketId: String?
) : BaseStoreView(context) {
    lateinit var adapter: StoreItemsAdapter

    private var viewCache: MutableMap<Int, View> = mutableMapOf()

    init {
        // The grid gets two rows when there is more than one item, and otherwise one row per item;
        // an empty list would give a span count of 0, which GridLayoutManager rejects, so items
        // must not be empty.
        inflate(context, R.layout.store_view_more_item, this)

        (findCachedView(R.id.rvStoreList) as RecyclerView).layoutManager =
            GridLayoutManager(context, if (items.size > 1) 2 else items.size, GridLayoutManager.HORIZONTAL, false)
        y_2().a(findCachedView(R.id.rvStoreList) as RecyclerView)
    }

    override fun bind(store: StoreInformation) {
        this.store = store
        (findCachedView(com.appboy.R.id.title) as TextView).text = context.getText(R.string.store_view_more_from_this_store_title)
        // A fresh adapter is built on every bind. The bound store is kept, but the adapter only
        // receives the items and bucket id passed to the constructor.
        adapter = StoreItemsAdapter(
            items,
            bucketId
        )
        (findCachedView(R.id.rvStoreList) as RecyclerView).adapter = adapter
    }

    /**
     * Same lazy id-to-view cache as in the description view: a miss returns null and is looked up
     * again on the next call.
     */
    private fun findCachedView(id: Int): View? {
        var cachedView = viewCache[id]
        if (cachedView == null) {
            cachedView = findViewById(id)
            if (cachedView == null) {
                return null
            }
            viewCache[id] = cachedView
        }
        return cachedView
    }

}
