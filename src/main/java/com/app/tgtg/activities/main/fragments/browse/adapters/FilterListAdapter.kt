/*
 * Binds a list of FilterAction entries to views by each entry's kind. getItemViewType returns the
 * kind, onCreateViewHolder picks the view class for it, and onBindViewHolder sets the label and
 * the click handler. Every adapter method reads items directly, so whoever replaces or edits the
 * list must call the matching RecyclerView notify method.
 */
package com.app.tgtg.activities.main.fragments.browse.adapters

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.browse.filter.FilterAction
import app.browse.filter.FilterButtonView
import app.browse.filter.FilterItemView
import app.browse.filter.SearchFilterView

/**
 * The filter strip's entries: the open-filter button (kind 0), the search field (kind 1) and the
 * chips (kinds 2 to 4). A tap runs the entry's action and reports its kind to onSelect.
 */
class FilterListAdapter(private val onSelect: (Int, Int) -> Unit) : RecyclerView.Adapter<FilterListAdapter.Holder>() {

    var items: ArrayList<FilterAction> = ArrayList()

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    override fun getItemCount() = items.size

    /**
     * The entry's kind doubles as the view type, so entries of one kind share recycled views.
     */
    override fun getItemViewType(position: Int) = items[position].kind

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view = when (viewType) {
            0 -> FilterButtonView(parent.context)
            // The search callback looks up the kind-1 entry when it fires, not when the view is
            // created, so it runs whichever search entry items holds at that moment.
            1 -> SearchFilterView(parent.context, { searchView -> runSearchAction(searchView) })
            // Kinds 2 and 4 get an action chip; kind 3 and any other kind fall through to a label
            // chip.
            2, 4 -> FilterItemView(parent.context, FilterItemView.TYPE_ACTION)
            else -> FilterItemView(parent.context, FilterItemView.TYPE_LABEL)
        }
        return Holder(view)
    }

    private fun runSearchAction(searchView: SearchFilterView) {
        // With no kind-1 entry in items, the search does nothing.
        items.firstOrNull { it.kind == 1 }?.onClick?.invoke(searchView)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val action = items[position]
        val view = holder.itemView
        // Only the three label actions set text; any other entry keeps the view's own content.
        when (action) {
            is FilterAction.LabelAction -> (view as FilterItemView).setLabel(action.label)
            is FilterAction.LabelAltAction -> (view as FilterItemView).setLabel(action.label)
            is FilterAction.MutableLabelAction -> (view as FilterItemView).setLabel(action.label)
            else -> {}
        }
        // The listener is replaced on every bind, so a recycled view always runs the entry
        // currently at its position.
        view.setOnClickListener {
            action.onClick(it)
            onSelect(action.kind, action.kind)
        }
    }
}
