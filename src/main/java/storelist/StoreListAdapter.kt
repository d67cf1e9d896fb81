/*
 * Keeps its own copy of the per-store item lists, one list per card. updateItem replaces them all
 * and calls notifyDataSetChanged, so every visible card rebinds. Each new holder gets a
 * SingleStoreMapView built from the parent's context, and binding sets that position's items on
 * it.
 */
package storelist

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.browse.map.SingleStoreMapView
import com.app.tgtg.model.remote.item.response.Item

/** The expanded multi-store card: one store card per store, with that store's items. */
class StoreListAdapter : RecyclerView.Adapter<StoreListAdapter.StoreHolder>() {
    private val stores = ArrayList<List<Item>>()

    class StoreHolder(val view: SingleStoreMapView) : RecyclerView.ViewHolder(view)

    fun updateItem(newStores: List<List<Item>>) {
        // Copying means later changes to the caller's outer list do not reach the adapter until
        // updateItem runs again.
        stores.clear()
        stores.addAll(newStores)
        notifyDataSetChanged()
    }

    override fun getItemCount() = stores.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = StoreHolder(SingleStoreMapView(parent.context))

    override fun onBindViewHolder(holder: StoreHolder, position: Int) {
        holder.view.item = stores[position]
    }
}
