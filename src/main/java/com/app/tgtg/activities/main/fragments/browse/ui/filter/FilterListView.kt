/*
 * Shows the current browse filter as a horizontal row of chips, each a FilterAction built from the
 * shared FilterManager.filter. rebuildItems lays the chips out in a fixed order: an open-filter
 * action, a search action, then, unless searchFirst is set, labels for active settings, "try"
 * suggestions for unset ones and a clear-all label. Chip callbacks either change and save the
 * shared filter or call one of the three host callbacks. A callback that is left null makes its
 * chip do nothing.
 */
package com.app.tgtg.activities.main.fragments.browse.ui.filter

import android.app.Activity
import android.content.Context
import android.text.format.DateFormat
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.InputMethodManager
import analytics.Analytics
import analytics.AnalyticsEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.biodata.FilterManager
import app.browse.filter.FilterAction
import app.browse.filter.FilterListSelectionListener
import app.browse.filter.SearchFilterView
import com.app.tgtg.R
import com.app.tgtg.activities.main.fragments.browse.adapters.FilterListAdapter
import model.ItemCategory as Category
import model.DietPreference as Preference

class FilterListView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs, 0) {

    companion object {

        const val DEFAULT_INDEX = 0

        @JvmStatic
        fun trackPreviewClick(v: FilterListView, label: String) {
            Analytics.track(AnalyticsEvent.ACTION_FILTER_PREVIEW_CLICKED, "Type", label)
        }
    }

    /**
     * Replaced with a new list on every rebuild, and that same list is handed to the adapter.
     */
    var items: ArrayList<FilterAction> = ArrayList()

    init {
        // rebuildItems later casts the adapter back to FilterListAdapter, so swapping in another
        // adapter type would make that cast fail.
        adapter = FilterListAdapter(FilterListSelectionListener(this))
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    }

    /**
     * The search commit below always passes 0.
     */
    var onFilterChanged: ((Long)->Unit)? = null
    var onOpenFilter: (()->Unit)? = null
    var onClearFilter: (()->Unit)? = null

    fun getItemCount() : Int {
        // Returns 0 while no adapter is set.
        return adapter?.itemCount ?: 0
    }

    /**
     * With searchFirst true, only the open-filter and search actions are shown, which leaves the
     * row to the search chip.
     */
    fun rebuildItems(searchFirst: Boolean) {
        items = ArrayList(arrayOf<FilterAction>(
            FilterAction.ActionOnly {
                onOpenFilter?.invoke()
            }
        ).asList())
        items.add(
            FilterAction.ActionReset {
                // Only a SearchFilterView is handled; any other view makes the reset action a
                // no-op.
                when (it) {
                    is SearchFilterView -> {
                        // An expanded search chip means the user is done typing, so the keyboard
                        // is hidden and the text is committed. A collapsed one is being opened, so
                        // the row is rebuilt with only the leading actions.
                        if (it.expanded) {
                            val imm = context.getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                            if (imm != null && context is Activity) {
                                // The keyboard is dismissed through the window token of whatever
                                // view has focus; with no focused view a null token is passed.
                                val focusView = (context as Activity).currentFocus
                                imm.hideSoftInputFromWindow(focusView?.windowToken, 0)
                            }
                            val newSearch = it.searchText
                            // Only commit the search once it changes
                            if (newSearch != FilterManager.filter.searchText) {
                                FilterManager.filter.searchText = newSearch
                                FilterManager.save()
                                onFilterChanged?.invoke(0)
                            } else {
                                // If the text is unchanged, no filter change is reported; the full
                                // chip row is simply restored.
                                rebuildItems(false)
                            }
                        } else {
                            rebuildItems(true)
                        }
                    }
                }
            }
        )

        if (!searchFirst) {
            FilterManager.filter.let { f ->
                if (f.hasSearch()) {
                    // The search text is inserted into the localized label through format.
                    items.add(FilterAction.LabelAction(resources.getString(R.string.browse_filter_search).format(f.searchText)) { v ->
                        // Clear search
                        FilterManager.filter.searchText = ""
                        FilterManager.save()
                    })
                }

                if (f.hideSoldOut) {
                    items.add(FilterAction.LabelAction(resources.getString(R.string.filter_hide_sold_out_header)) { v ->
                        FilterManager.filter.hideSoldOut = false
                        FilterManager.save()
                    })
                }

                if (f.categories.size > 0) {
                    f.categories.forEach {cat ->
                        items.add(FilterAction.LabelAction(resources.getString(cat.nameRes)) { v ->
                            f.categories.remove(cat)
                            FilterManager.updateCategories(f.categories)
                        })
                    }
                }

                if (f.preferences.size > 0) {
                    f.preferences.forEach {pref ->
                        items.add(FilterAction.LabelAction(resources.getString(pref.nameRes)) {
                            f.preferences.remove(pref)
                            FilterManager.filter.preferences = f.preferences
                            FilterManager.save()
                        })
                    }
                }

                if (f.hasTime()) {
                    // Uses 12- or 24-hour time to match the device setting.
                    val timeLabel = f.formatTime(DateFormat.is24HourFormat(context)).label()
                    items.add(FilterAction.LabelAction(timeLabel) { v ->
                        val current = FilterManager.filter
                        // Sets the time window to 00:00–24:00, which clears the time chip.
                        current.startHour = 0
                        current.startMinute = 0
                        current.endHour = 24
                        current.endMinute = 0
                        FilterManager.save()
                    })
                }

                // Suggestions appear only for options that are not yet set. For example, with MEAL
                // selected there is no Meals suggestion, but the Baked goods one still shows.
                if (!f.hideSoldOut)
                    items.add(FilterAction.LabelAltAction(resources.getString(R.string.browse_filter_try_prefix).format(resources.getString(R.string.filter_item_title_hide_sold_out))) { v ->
                        trackPreviewClick(this, "Hide_Soldout")
                        FilterManager.filter.hideSoldOut = true
                        FilterManager.save()
                    })
                if (!f.categories.contains(Category.MEAL))
                    items.add(FilterAction.LabelAltAction(resources.getString(R.string.browse_filter_try_prefix).format(resources.getString(R.string.generic_category_meals))) { v ->
                        trackPreviewClick(this, "Meals")
                        f.categories.add(Category.MEAL)
                        FilterManager.updateCategories(f.categories)
                    })
                if (!f.categories.contains(Category.BAKED_GOODS))
                    items.add(FilterAction.LabelAltAction(resources.getString(R.string.browse_filter_try_prefix).format(resources.getString(R.string.generic_category_baked_goods))) { v ->
                        trackPreviewClick(this, "Bread_Pastry")
                        f.categories.add(Category.BAKED_GOODS)
                        FilterManager.updateCategories(f.categories)
                    })
                if (!f.preferences.contains(Preference.VEGETARIAN))
                    items.add(FilterAction.LabelAltAction(resources.getString(R.string.browse_filter_try_prefix).format(resources.getString(R.string.generic_preference_vegetarian))) { v ->
                        trackPreviewClick(this, "Vegetarian")
                        // Unlike the category suggestions, which add to the selection, this
                        // replaces every preference with VEGETARIAN alone.
                        f.preferences.clear()
                        f.preferences.add(Preference.VEGETARIAN)
                        FilterManager.filter.preferences = f.preferences
                        FilterManager.save()
                    })

                // Clear-all is shown only when some selection or search is active.
                if (f.hasSelections() || f.hasSearch()) {
                    items.add(FilterAction.MutableLabelAction(resources.getString(R.string.browse_filter_clear_all)) { v ->
                        onClearFilter?.invoke()
                    })
                }
            }
        }

        (adapter as FilterListAdapter).run {
            // The adapter gets the same list as items, then a full refresh redraws every chip.
            items = this@FilterListView.items
            notifyDataSetChanged()
        }
    }
}
