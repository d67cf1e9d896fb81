package com.app.tgtg.activities.main.fragments.favorites

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics.ContextType
import analytics.ItemImpressionManager as DiscoverTracker
import app.callbacks.ItemClickAdapter
import app.callbacks.ItemListScrollListener
import browse.item.BrowseListItem
import com.app.tgtg.model.remote.item.response.Item
import ui.debounce.DebouncedItemClickListener

class ItemListView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs, 0) {
    var onLoadMore: ((Int) -> Unit)? = null
    var onItemClick: ((Item) -> Unit)? = null

    var impressionContextType: ContextType? = null

    // Impressions are fired once, after the first completed layout
    var impressionsPending = true

    @JvmField var hasPendingUpdate = false

    @JvmField var fastAdapter: bk.a<ck.a<*, *>> = bk.a()

    lateinit var footerAdapter: ak.a<ck.a<*, *>>

    // pagination listener
    @JvmField var paginator: hk.a? = null

    init {
        // disable change animations
        (itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false

        layoutManager = object : LinearLayoutManager(context, VERTICAL, false) {
            override fun onLayoutCompleted(state: RecyclerView.State?) {
                super.onLayoutCompleted(state)
                if (!impressionsPending) return
                // Only fire once, after items have been laid out
                val first = findFirstVisibleItemPosition()
                val last = findLastVisibleItemPosition()
                // A layout pass with an empty adapter leaves the flag set, so impressions wait for
                // the first pass that actually shows items; the flag is cleared before dispatching
                // so this fires at most once.
                if (last >= 0 && last - first + 1 > 0) {
                    impressionsPending = false
                    dispatchImpressions()
                }
            }

            override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
                return RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }

        // initialize the footer adapter
        footerAdapter = ak.a()

        // add the footer adapter to the fast adapter
        fastAdapter.addAdapter(1, footerAdapter)
        // Stable ids need each adapter item to report a consistent id across updates.
        fastAdapter.setHasStableIds(true)
        fastAdapter.i = DebouncedItemClickListener(ItemClickAdapter(this))

        // build paginator for list
        paginator = ItemListScrollListener(this, footerAdapter)
            .also { addOnScrollListener(it) }

        // assign newly init'ed properties to dependant views
        layoutManager = layoutManager
        adapter = fastAdapter
    }

    fun reset() {
        // Scrolls back to the top before clearing both adapters, then restarts pagination from
        // page 0.
        scrollToPosition(0)
        footerAdapter.g()
        fastAdapter.o.g()
        // reset the paginator
        paginator?.f(0)
    }

    /** Starts the list over; resetting the paginator loads the first page. */
    fun reload() = reset()

    /** True while a pull-to-refresh reloads the list; no loading footer is shown then. */
    @JvmField var isRefreshing = false

    /** While a later page loads, the footer shows a (not clickable) spinner row. */
    fun refreshHeader(page: Int) {
        footerAdapter.g()
        if (!isRefreshing && page != 0) {
            footerAdapter.f(gk.a().apply { b = false })
        }
    }

    fun scrollToEnd() {
        smoothScrollToPosition(maxOf(itemCount - 1, 0))
    }

    companion object {
        /** Rows scrolled into view are tracked as impressions. */
        @JvmStatic
        fun onListScrolled(view: ItemListView) {
            view.dispatchImpressions()
        }
    }

    /**
     * Null when no paginator was built.
     */
    val currentPage: Int?
        get() = paginator?.h

    /**
     * Returns how many items are currently loaded with fast adapter
     */
    val itemCount: Int
        get() = fastAdapter.itemCount

    private fun dispatchImpressions() {
        // With no context type set, nothing is tracked, yet the pending flag was already cleared,
        // so impressions for this layout are lost.
        val contextType = impressionContextType ?: return
        val layoutManager = layoutManager as LinearLayoutManager
        val first = layoutManager.findFirstVisibleItemPosition()
        val last = layoutManager.findLastVisibleItemPosition()
        // Guards against an empty or not yet laid out list, where the visible range is -1 or
        // inverted.
        if (first == -1 || last == -1 || first > last) return
        IntRange(first, last).forEach { index ->
            val item = fastAdapter.getItem(index)
            // Positions in range whose view is not attached, or that are not browse items with an
            // item, are skipped rather than tracked.
            val view = layoutManager.findViewByPosition(index) ?: return@forEach
            val listItem = item as? BrowseListItem ?: return@forEach
            val bundleItem = listItem.item ?: return@forEach
            DiscoverTracker.forContext(context).trackImpression(
                item = bundleItem,
                view = view,
                contextType = contextType,
                carouselIndex = 0,
                index = index,
                null,
            )
        }
    }
}
