package storelist

import android.annotation.SuppressLint
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.model.remote.item.response.Item

/**
 * The stores of a map spot that several stores share, one row per store: its name and how many
 * of its items are offered there.
 */
class StoreListAdapter : RecyclerView.Adapter<StoreListAdapter.StoreViewHolder>() {
    private val stores = arrayListOf<List<Item>>()

    class StoreViewHolder(val view: TextView) : RecyclerView.ViewHolder(view)

    @SuppressLint("NotifyDataSetChanged")
    fun updateItem(newStores: List<List<Item>>) {
        stores.clear()
        stores.addAll(newStores.filter { it.isNotEmpty() })
        notifyDataSetChanged()
    }

    override fun getItemCount() = stores.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoreViewHolder {
        val view = TextView(parent.context)
        view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return StoreViewHolder(view)
    }

    override fun onBindViewHolder(holder: StoreViewHolder, position: Int) {
        val items = stores[position]
        holder.view.text = "${items[0].store.storeNameAndBranch} (${items.size})"
    }
}
