/*
 * Map list card that groups a list of items by store, shows up to five store logos in a collapsed
 * view, and on tap expands into a vertical list of all stores. Setting item rebuilds the logos and
 * resets the card to its collapsed state. findCachedView keeps view lookups cheap across repeated
 * sets. The two click listeners registered in the setter switch visibility between the collapsed
 * and expanded views and use the grouped stores from that set.
 */
package multistore

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.Item
import dagger.hilt.android.internal.managers.f_2
import ui.debounce.setDebouncedClickListener
import app.browse.map.BaseStoreMapView as MapItemView
import map.StoreLogoView
import storelist.StoreListAdapter

class MultiStoreView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : MapItemView(context, attrs, defStyleAttr) {
    /**
     * Maps view ids to views already found, filled by findCachedView.
     */
    val viewCache = mutableMapOf<Int, View>()

    init {
        LinearLayout.inflate(context, R.layout.item_list_map_multiple_store, this)
        // Sized as a RecyclerView child: wraps its width and fills the parent's height.
        layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    fun <T: View> findCachedView(viewId: Int): T? {
        var vw = viewCache[viewId]
        // Only hits are cached; an id that is not found yields null and is looked up again on the
        // next call.
        if (vw == null) {
            vw = findViewById(viewId)
            if (vw != null)
                viewCache[viewId] = vw
        }
        return vw as? T
    }

    override var item: List<Item>?
        get() = super.item
        set(value) {
            super.item = value

            gravity = 0

            // group the items by store
            val stores = ArrayList<List<Item>>()
            // LinkedHashMap keeps stores in first-seen order: items A(s1), B(s2), C(s1) give
            // groups [A, C] then [B]; items with a null store id share one group.
            val storeHashTable = LinkedHashMap<String?, MutableList<Item>>()
            for (i in value as List<Item>) {
                val storeId = i.store.store_id
                storeHashTable.getOrPut(storeId) { ArrayList() }.add(i)
            }
            stores.addAll(storeHashTable.values)

            // By default set the collapsed card view on show
            findCachedView<LinearLayout>(R.id.multipleStoreCollapsedView)!!.visibility =
                View.VISIBLE
            findCachedView<TextView>(R.id.multipleStoreHeader)!!.visibility = View.VISIBLE
            findCachedView<ConstraintLayout>(R.id.multipleStoreExpandedView)!!.visibility = View.GONE

            // Cleared first so that setting item again does not stack logos from the previous
            // list.
            findCachedView<LinearLayout>(R.id.logoLayout)!!.removeAllViews()

            val activity = f_2.b(context) as Activity

            // get the top 5 store and add store logo
            for (store in stores.take(5)) {
                val logoView = findCachedView<LinearLayout>(R.id.logoLayout)
                // Each group holds at least the item that created it, so store[0] exists; its logo
                // stands for the whole store.
                logoView!!.addView(
                    StoreLogoView(activity, store[0].logoPicture.currentUrl)
                )
            }

            // if there are more than 5 stores we show an icon to indicate that there are more store
            if (stores.size > 5) {
                findCachedView<TextView>(R.id.moreStoreIcon)!!.visibility = View.VISIBLE
            } else {
                findCachedView<TextView>(R.id.moreStoreIcon)!!.visibility = View.GONE
            }

            val collapseIcon = findCachedView<LinearLayout>(R.id.arrowView)!!
            // Collapsing restores the same visibility the setter gives by default.
            collapseIcon.setDebouncedClickListener {
                findCachedView<ConstraintLayout>(R.id.multipleStoreExpandedView)!!.visibility =
                    View.GONE
                findCachedView<LinearLayout>(R.id.multipleStoreCollapsedView)!!.visibility =
                    View.VISIBLE
                findCachedView<TextView>(R.id.multipleStoreHeader)!!.visibility = View.VISIBLE
            }

            val expandRelativeLayout = findCachedView<RelativeLayout>(R.id.multipleStoreView)!!
            expandRelativeLayout.setDebouncedClickListener {
                findCachedView<ConstraintLayout>(R.id.multipleStoreExpandedView)!!.visibility =
                    View.VISIBLE
                findCachedView<LinearLayout>(R.id.multipleStoreCollapsedView)!!.visibility =
                    View.GONE
                findCachedView<TextView>(R.id.multipleStoreHeader)!!.visibility = View.GONE

                // use recycler view to display all the stores
                val adapter = StoreListAdapter()
                val recyclerView = findCachedView<RecyclerView>(R.id.multipleStoreItemList)!!
                recyclerView.adapter = adapter
                recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                adapter.updateItem(stores)
            }
        }
}
