/*
 * Shows the browse results as a paged, scrollable list inside a RecyclerView, fed by a
 * BrowseViewModel shared with the host activity. onActivityCreated must run first: it sets the
 * view model's observers, the layout manager, a footer adapter, the paging scroll listener and
 * click handling, then calls resetList to load from page one. resetList, pull-to-refresh and the
 * view model's pendingRefresh flag all restart paging at page 1. On resume the fragment reports a
 * screen view and the rows on screen to analytics. If no row is laid out yet, it sets
 * pendingScroll so the rows can be reported later.
 */
package app.browse.map

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import analytics.Analytics
import analytics.AnalyticsEvent
import analytics.ContextType
import analytics.DiscoverTracker
import browse.item.BrowseListItem
import app.access.signup.PanicObserver
import com.app.tgtg.model.remote.item.response.Item
import com.mikepenz.fastadapter.adapters.ModelAdapter
import app.rating.LoadingPopup
import app.discover.state.DiscoverState
import app.biodata.AppSettings2
import app.biodata.FilterManager
import app.biodata.LocationManager2
import events.observeEvent
import app.reporting.ErrorReporter
import ui.debounce.DebouncedItemClickListener
import com.app.tgtg.R
import com.app.tgtg.activities.main.fragments.browse.ui.BrowseListLayoutManager
import com.app.tgtg.activities.main.fragments.browse.viewmodel.BrowseViewModel
import ui.debounce.IntPairCallback as ShowMessageListener
import kotlin.coroutines.CoroutineContext
import kotlinx.android.synthetic.main.browse_list.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

/**
 * Fragment displaying store list
 */
class BaseFragment : BaseHiltFragment(), CoroutineScope {
    /**
     * Because the view model is scoped to the activity, its fetchJob and pendingRefresh outlive
     * this fragment's view and are shared with the activity's other fragments.
     */
    val viewModel by activityViewModels<BrowseViewModel>()
    private val logger by lazy { ErrorReporter.getInstance() }
    @JvmField var page = 1
    var job: Job = Job()
    /**
     * Coroutines launched in this scope run on the main thread and are all cancelled together when
     * job is cancelled.
     */
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main
    private var rootView: View? = null
    private var layoutManager: LinearLayoutManager? = null
    /**
     * Because the popup is lazy, requireContext runs only on first use, and the showing check in
     * onDetach creates the popup if nothing used it before.
     */
    private val loader by lazy { LoadingPopup(requireContext()) }
    lateinit var footerAdapter: ak.a<ck.a<*, *>>
    @JvmField var listConfig: hk.a? = null
    /**
     * The delegation makes scrollListener an alias of listConfig, so assigning either one changes
     * both.
     */
    private var scrollListener: hk.a? by this::listConfig
    private val layoutType = ContextType.LIST
    /**
     * Starts true and is set again when resume finds no laid-out row, marking that visible items
     * still need tracking.
     */
    var pendingScroll = true
    @JvmField var fastAdapter = bk.a<ck.a<*, *>>()
    val mAdapter get() = fastAdapter

    /** The list the loading popup is shown over; set once the view exists. */
    lateinit var listView: View

    fun getLoadingPopup(): LoadingPopup = loader

    /** The view with the given id in this fragment's layout, if it has one. */
    fun findCachedViewById(id: Int): View? = view?.findViewById(id)

    fun getCachedView(id: Int): View? = findCachedViewById(id)

    /** Reloads the list from its first page. */
    fun refresh() = resetList()

    /** A filter change is reported as a new list screen view; FilterChangedRunnable reloads. */
    fun applyFilter() = trackScreenView()

    /**
     * The views are touched only if rvListItems resolves, so the method can run before the layout
     * exists. The page is reset on the listener either way. With no listener, debug and test
     * builds log it and other builds do nothing.
     */
    fun resetList() {
        if (rvListItems != null) {
            rvListItems.scrollToPosition(0)
            footerAdapter.g()
            fastAdapter.o.g()
        }
        val listener = scrollListener
        if (listener != null) {
            listener.f(1)
        } else if (AppSettings2.currentEnvironment().isDebugOrTest) {
            logger.logMessage("Orderlist onScrollListener was null")
        }
    }


    /**
     * The error view takes the list's place, so the RecyclerView is hidden.
     */
    fun showError(state: DiscoverState) {
        errorView.showError(state)
        rvListItems.isVisible = false
    }

    /** A failed fetch shows the error state whose button loads the list again. */
    fun showError(error: Throwable) = showError(DiscoverState.Error(RefreshAction(this)))

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ) =
        inflater.inflate(R.layout.browse_list, container, false).also { rootView = it }

    /**
     * This runs after onCreateView, so the synthetic rvListItems resolves against the inflated
     * layout.
     */
    override fun onActivityCreated(
        savedInstanceState: Bundle?
    ) {
        super.onActivityCreated(savedInstanceState)
        // This must be set before anything reads listView, because reading an unset lateinit
        // throws.
        listView = rvListItems


        (rvListItems.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false


        // onDestroy sets this back to null.
        viewModel.fetchJob = LocationManager2.get(requireContext())


        with(viewModel) {

            listItemsLiveData.observe(viewLifecycleOwner, PanicObserver(this@BaseFragment, 4))
            isMapLoading.observe(viewLifecycleOwner) {
            }
            invalidLocation.observeEvent(
                viewLifecycleOwner
            ) {
                // The no-location message is shown only for a true event when the host activity
                // implements ShowMessageListener. Otherwise the event is dropped.
                if (it && activity is ShowMessageListener) {
                    (activity as ShowMessageListener).onSizeChanged(
                        R.string.generic_error_view_no_location_title, R.drawable.ic_location_arrow_solid
                    )
                }
            }
            fetchError.observeEvent(viewLifecycleOwner) {
                // Errors are rebuilt with a RefreshAction bound to this fragment; a failed fetch
                // shows the error state with that action too.
                if (it is DiscoverState.Error) {
                    showError(DiscoverState.Error(RefreshAction(this@BaseFragment)))
                } else {
                    showError(it)
                }
            }
        }


        layoutManager = BrowseListLayoutManager(this, context)
        rvListItems.layoutManager = layoutManager

        footerAdapter = ak.a()
        // The footer adapter goes in at index 1, after the adapter at index 0, so its rows follow
        // the items.
        fastAdapter.addAdapter(1, footerAdapter)
        // With stable ids, the RecyclerView keeps row views across updates, so each row's id must
        // be unique and must not change.
        fastAdapter.setHasStableIds(true)
        // The items observer adds the page's items as they come: each becomes a list row.
        @Suppress("UNCHECKED_CAST")
        (fastAdapter.itemAdapter as ModelAdapter<Any, ck.a<*, *>>).withInterceptor { if (it is Item) BrowseListItem(it) {} else it as ck.a<*, *> }
        // This must be assigned before the listener is added below, because the !! there throws on
        // null.
        scrollListener =
            BrowseListPagingListener(this, footerAdapter)

        // Pull-to-refresh reloads the list from the first page.
        swipeRefreshLayout.setOnRefreshListener { resetList() }

        // Clicks are debounced before they reach ItemClickHandler.
        fastAdapter.i = DebouncedItemClickListener(ItemClickHandler(this))
        rvListItems.run {
            addOnScrollListener(scrollListener!!)
            layoutManager = this.layoutManager
            adapter = fastAdapter
        }

        // This is the first load, starting at page one.
        resetList()
    }

    override fun onResume() {
        // Clearing the tracked set lets items seen before be reported again after each resume.
        DiscoverTracker.get(requireContext()).trackedItems.clear()

        val isHidden1 =
            (rvListItems.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        // findFirstVisibleItemPosition returns -1 when no row is laid out, for example when the
        // list is empty.
        if (isHidden1 > -1) {
            trackVisibleItems()
        } else {
            pendingScroll = true
        }

        super.onResume()
        trackScreenView()

        // A refresh that was requested while this fragment was away runs here once, and the flag
        // is then cleared.
        if ((viewModel.pendingRefresh)) {
            resetList()
            viewModel.pendingRefresh = false
        }
    }


    /**
     * Each row from first to last that has a view and is a BrowseListItem is reported with its
     * adapter position. For example, with rows 3 to 6 on screen and row 6 not a BrowseListItem,
     * only rows 3, 4 and 5 are tracked.
     */
    fun trackVisibleItems() {
        val layoutManager: LinearLayoutManager =
            rvListItems.layoutManager as LinearLayoutManager
        val first = layoutManager.findFirstVisibleItemPosition()
        val last = layoutManager.findLastVisibleItemPosition()

        // Validate indices
        if (first == -1 || last == -1 || first > last) return

        // Loop through visible positions
        for (position in first..last) {
            val item = fastAdapter.getItem(position)

            val view = layoutManager.findViewByPosition(position)

            if (view == null || item !is BrowseListItem) continue

            // Rows whose item is null are skipped.
            item.item?.let {
                DiscoverTracker.get(requireContext()).trackItemView(
                    it, view, layoutType, 0, position, null
                )
            }
        }
    }


    override fun onDestroy() {
        // The activity-scoped view model outlives this fragment, so the fragment drops the job it
        // set.
        viewModel.fetchJob = null
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        // Hides the popup if it is still up, so it is not left over after the fragment leaves its
        // activity.
        if (loader.showing) loader.hide()
    }


    /**
     * The filter values are read from FilterManager at call time, so each event reflects the
     * filter in force at that moment.
     */
    private fun trackScreenView() {
        with(Analytics.instance) {
            dispatchEvent(
                AnalyticsEvent.SCREEN_LIST, mapOf(
                    "Has_Search" to FilterManager.storeFilter.hasSearch,
                    "Has_Time_Filter" to FilterManager.storeFilter.hasTimeRange,
                    "Selected_Category" to FilterManager.storeFilter.categoryType,
                    "Hide_Sold_Out" to FilterManager.storeFilter.isHideSoldOut,
                    "Selected_DietType" to FilterManager.storeFilter.dietTypes,
                )
            )
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
        const val defaultIndex = 0
    }
}
