/*
 * Binds hidden-store items to rows built in code; every row gets both callbacks.
 */
package app.solbenia

import android.view.ViewGroup
import androidx.core.util.Consumer
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.model.remote.item.response.Item

/** The hidden stores' items as rows; [mode] 0 opens a row's item, 1 offers to remove its store. */
class HiddenStoresAdapter(
    private val onShow: Consumer<Item>,
    private val onDelete: Consumer<Item>
) : RecyclerView.Adapter<HiddenStoresAdapter.RowHolder>() {

    class RowHolder(val row: HiddenStoreItemView) : RecyclerView.ViewHolder(row)

    /**
     * Callers replace or edit this list directly, and the adapter does not notify itself.
     */
    @JvmField var items: MutableList<Item> = ArrayList()
    var mode = HiddenStoreItemView.DEFAULT_MODE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder {
        val row = HiddenStoreItemView(parent.context, onShow, onDelete)
        // Rows are built without inflating, so the layout params are set here: full width, with
        // the height fitting the content.
        row.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return RowHolder(row)
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        holder.row.item = items[position]
        // The mode is applied on every bind, so after a mode change the adapter must be notified
        // before the rows update.
        holder.row.setMode(mode)
    }
}
