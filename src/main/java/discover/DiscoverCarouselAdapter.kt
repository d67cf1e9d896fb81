/*
 * Shows a list of discover rows, picking one of two row views by each row's layout file and
 * letting either view remove its own row through RemoveCarouselItemAction. setItems replaces the
 * whole list, and removal finds its target through indexOfItem.
 */
package discover

import androidx.recyclerview.widget.RecyclerView
import android.view.ViewGroup
import com.app.tgtg.R
import androidx.core.util.Consumer
import app.discover.rating.CarouselRowView
import app.discover.rating.DiscoverRowView
import app.discover.rating.HowDoesItWorkView
import app.discover.DiscoverRow

class DiscoverCarouselAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    @JvmField val items = ArrayList <DiscoverRow>()
    /**
     * Receives true after each removal attempt by RemoveCarouselItemAction, even when no matching
     * row was found.
     */
    var removedCallback: Consumer<Boolean>? = null

    /**
     * Matches by runtime class only, so the first row of that class wins and a second row of the
     * same class can never be found; returns -1 when none matches.
     */
    fun indexOfItem(row: DiscoverRow): Int {
        for (x in 0 until items.size) {
            if (items[x].javaClass == row.javaClass)
            return x
        }
        return -1
    }

    fun setItems(rows: List<DiscoverRow>) {
        items.clear()
        items.addAll(rows)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].layoutFile
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as CarouselViewHolder
        val carouselRow = items[position]
        viewHolder.view.setDiscoverRow(carouselRow)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val discoverRow: DiscoverRowView = when (viewType) {
            R.layout.discover_careers -> CarouselRowView(parent.context, RemoveCarouselItemAction(this))
            R.layout.discover_how_does_it_work -> HowDoesItWorkView(parent.context).apply {
                selfRemovalRunnable = Runnable { RemoveCarouselItemAction(this@DiscoverCarouselAdapter).invoke(getBucket()) }
            }
            else -> error("Unexpected value: $viewType")
        }
        val viewHolder = CarouselViewHolder(discoverRow)
        return viewHolder
    }

    inner class CarouselViewHolder(val view: DiscoverRowView) : RecyclerView.ViewHolder(view)


}
