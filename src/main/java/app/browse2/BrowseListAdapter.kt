/*
 * Shows a list of filter actions as chip-like views and sends taps back to the actions. Each
 * action's kind is used as its view type, so onCreateViewHolder turns the kind into a view class
 * and onBindViewHolder sets the label or expanded state and wires the click handlers.
 * expandedPosition is state shared between binding and clicks: binding reads it to decide whether
 * the search row is expanded, and every click handler writes it. Taps always run the action's
 * onClick, and taps on FilterItemView rows also call onItemClick.
 */
package app.browse2

import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.recyclerview.widget.RecyclerView
import app.browse.filter.FilterAction
import app.browse.filter.FilterButtonView
import app.browse.filter.FilterItemView
import app.browse.filter.SearchFilterView
import ui.debounce.setDebouncedClickListener
import com.app.tgtg.R

class BrowseListAdapter(
    val onItemClick: (position: Int, type: Int) -> Unit
) : RecyclerView.Adapter<BrowseListAdapter.ViewHolder>() {
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    var items = arrayListOf<FilterAction>()

    /**
     * -1 means no row is expanded; only a SearchFilterView row compares its position against this
     * value.
     */
    var expandedPosition = -1


    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        // The kind doubles as the view type: 0, 1, 2 and 3 get their own views below, and any
        // other kind gets a FilterItemView of type 4.
        return items[position].kind
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (holder.itemView is FilterItemView) {
            // Items bound to a FilterItemView must be one of these three label actions, because
            // the else branch casts to MutableLabelAction.
            when (items[position]) {
                is FilterAction.LabelAltAction -> {
                    (holder.itemView as FilterItemView).setLabel((items[position] as FilterAction.LabelAltAction).label)
                }

                is FilterAction.LabelAction -> {
                    (holder.itemView as FilterItemView).setLabel((items[position] as FilterAction.LabelAction).label)
                }

                else -> {
                    (holder.itemView as FilterItemView).setLabel((items[position] as FilterAction.MutableLabelAction).label)
                }
            }

        }

        if (holder.itemView is SearchFilterView) {
            val expanded = position == expandedPosition
            (holder.itemView as SearchFilterView).expanded = expanded
            // An expanded row is not clickable as a whole; only its close icon responds, and
            // because expanded is true there it resets expandedPosition to -1.
            if (expanded) {
                holder.itemView.setOnClickListener(null)
                holder.itemView.findViewById<ImageButton>(R.id.closeIcon).setDebouncedClickListener {
                    expandedPosition =
                        if (expanded) -1 else position
                    items[position].onClick(holder.itemView)
                }
            } else
                holder.itemView.setDebouncedClickListener {
                    expandedPosition =
                        if (expanded) -1 else position
                    items[position].onClick(it)
                }

        } else
            holder.itemView.setDebouncedClickListener {
                expandedPosition = -1
                items[position].onClick(it)
                // Only FilterItemView rows report to onItemClick, passing the type fixed at
                // creation (2, 3 or 4).
                if (holder.itemView is FilterItemView)
                    onItemClick(
                        position,
                        (holder.itemView as FilterItemView).type
                    )
            }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val context = parent.context
        val view = when (viewType) {
            0 -> FilterButtonView(context)
            1 ->
                SearchFilterView(context, {
                    expandedPosition = -1
                    items[
                            items.indexOfFirst { it is FilterAction.ActionReset }
                    ].onClick(it)
                })

            2 -> FilterItemView(context, 2)
            3 ->
                FilterItemView(context, 3)

            else -> FilterItemView(context, 4)
        }
        return ViewHolder(view)
    }

}
