/*
 * Shows the user's favourite items in an ItemListView, driven by FavoriteListViewModel.
 * onCreateView inflates the binding, and onActivityCreated then wires the view model observers,
 * the list's paging and click callbacks, and the first reload. Each page request runs as a
 * coroutine in this fragment's scope: it resolves the location, asks the view model for the page,
 * and maps API failures to error states. The list, the empty state and the error view replace one
 * another in the layout. Most handlers read binding with !!, so they depend on running between
 * onCreateView and onDestroyView.
 */
package app.callbacks

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.annotation.IdRes
import androidx.fragment.app.viewModels
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieCompositionFactory
import com.app.tgtg.R
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.activities.main.MainActivity
import browse.item.BrowseListItem
import com.app.tgtg.activities.main.fragments.favorites.FavoriteListViewModel
import com.app.tgtg.activities.main.fragments.favorites.ItemListView
import com.app.tgtg.model.remote.item.LatLngInfo
import app.databinding.FavoritesBinding
import analytics.Analytics
import analytics.AnalyticsEvent
import analytics.ContextType
import app.biodata.AppSettings2
import app.biodata.LocationManager2
import errors.ApiErrorException
import ui.debounce.BooleanCallback as FavoritesStateListener
import events.observeEvent
import app.rating.LoadingPopup
import app.discover.state.DiscoverState
import app.auth.LaunchEvent
import app.auth.MainTab
import app.auth.isNetworkConnected
import app.access.signup.RefreshObserver
import ui.debounce.setDebouncedClickListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class FavoritesFragment : HiltFragment(), CoroutineScope {

    /**
     * Parent of every coroutine launched through this scope; the getter pairs it with the main
     * dispatcher, so loadMore can touch views after it resumes.
     */
    private var job = Job()

    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main

    private val viewModel: FavoriteListViewModel by viewModels()

    /**
     * Created on first use because it needs a context, so it must not be touched before the
     * fragment is attached.
     */
    private val locationHelper: LoadingPopup by lazy {
        LoadingPopup(requireContext())
    }
    /**
     * Kept between pages so that only the first page of a load waits for a location.
     */
    private var userLocation: LatLngInfo? = null

    private var emptyAnimation: LottieAnimationView? = null

    /**
     * Maps view ids to views found under the fragment's view; cleared in onDestroyView so a
     * recreated layout never gets views from the old one.
     */
    private val viewCache = mutableMapOf<Int, View>()

    override fun getScreen(): MainTab = MainTab.FAVOURITES

    /**
     * Non-null only from onCreateView until onDestroyView.
     */
    @JvmField var binding: FavoritesBinding? = null

    /** The same binding, for the Java listeners that read it as a field (set and cleared with binding). */
    @JvmField var viewBinding: FavoritesBinding? = null

    /**
     * Hides the list, header and error view, then fades the empty container in over 500 ms and
     * plays the animation when the fade ends.
     */
    private fun showEmptyState() {
        val b = binding!!
        b.itemList.visibility = View.GONE
        b.headerText.visibility = View.GONE
        b.errorView.visibility = View.GONE

        val emptyState = b.emptyState.container
        // The listener removes itself on its first layout pass, so each call adds one single-use
        // check.
        val layoutListener = EmptyStateLayoutListener(emptyState, this)
        emptyState.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        // Alpha is set to 0 before VISIBLE so that the container does not show at full opacity for
        // a frame before the fade starts.
        emptyState.alpha = 0f
        emptyState.visibility = View.VISIBLE
        emptyState.animate().alpha(1f)
            .setDuration(500L)
            .withEndAction { emptyAnimation?.playAnimation() }
            .start()

        // Starts a fresh MainActivity on the discover tab and finishes the current one, so Back
        // does not return to this empty list.
        b.emptyState.gotoDiscoverBtn.setDebouncedClickListener {
            val hostActivity = requireActivity()
            val intent = Intent(hostActivity, MainActivity::class.java)
                .putExtra("DESTINATION", MainTab.DISCOVER)
                .putExtra("ACTION", LaunchEvent.NONE)
                .putExtra("FILTER", null as Parcelable?)
                .putExtra("TOKEN", null as String?)
            hostActivity.startActivity(intent)
            hostActivity.finish()
        }

        // Only the first empty state per visit is reported; onPause re-arms it.
        trackEmptyState(true)
    }

    /**
     * The error view is the only one left visible, and it renders the given state.
     */
    private fun showError(error: DiscoverState) {
        val b = binding!!
        b.itemList.visibility = View.GONE
        b.headerText.visibility = View.GONE
        b.emptyState.container.visibility = View.GONE
        b.errorView.visibility = View.VISIBLE
        b.errorView.showError(error)
    }

    private var emptyTracked = false

    private fun trackEmptyState(isEmpty: Boolean) {
        if (!emptyTracked) {
            Analytics.trackEvent(AnalyticsEvent.SCREEN_FAVORITES, "Is_Empty", isEmpty)
            emptyTracked = true
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Each page of rows goes into the list first, so the count checked below includes it.
        viewModel.getItemsLiveData().observe(viewLifecycleOwner) { items ->
            // Adds the page's rows and shows the list in place of the empty state.
            RefreshObserver(this, 4).onChanged(items)
            // A page that leaves the list empty switches to the empty state and, if the host
            // implements the listener, tells it there are no favourites.
            if (binding!!.itemList.itemCount == 0) {
                showEmptyState()
                if (requireActivity() is FavoritesStateListener) {
                    (requireActivity() as FavoritesStateListener).setHasFavorites(false)
                }
            }
        }

        // While loading, a visible error view fades out over 200 ms and the popup is shown; any
        // other value dismisses the popup.
        viewModel.isLoading.observe(viewLifecycleOwner) { isLoading ->
            when (isLoading) {
                true -> {
                    when {
                        binding!!.errorView.visibility == View.VISIBLE -> {
                            binding!!.errorView.animate().alpha(0f)
                                .setDuration(200).start()
                        }
                    }

                    locationHelper.show(view)
                }
                else -> locationHelper.dismiss()
            }
        }

        // The row whose item has the same itemId is looked up, and its position is passed to the
        // adapter before the list is refreshed.
        viewModel.selectedItem.observeEvent(viewLifecycleOwner) { item ->
            val itemListView = binding!!.itemList
            @Suppress("UNCHECKED_CAST")
            val itemListAdapter = itemListView.adapter as bk.a<ck.a<*, *>>
            // The item may already be gone from the list; failures are ignored
            try {
                val cachedItem = itemListAdapter.o.adapterItems.find {
                    (it as BrowseListItem).item?.information?.itemId == item.information.itemId
                }

                itemListAdapter.q(itemListAdapter.o.getAdapterPosition(cachedItem!!.identifier))
                itemListAdapter.notifyAdapterDataSetChanged()
            } catch (e: Throwable) {
            }

            // Removing the last row leaves an empty list, which gets the same empty-state switch
            // as an empty page.
            if (binding!!.itemList.itemCount == 0) {
                showEmptyState()
                if (requireActivity() is FavoritesStateListener) {
                    (requireActivity() as FavoritesStateListener).setHasFavorites(false)
                }
            }
        }

        viewModel.emptyEvent.observeEvent(viewLifecycleOwner) { isEmptyData ->
            if (isEmptyData) {
                // User does not have any favorites
                showEmptyState()
            }
        }

        // A generic error is rebuilt with a retry that reloads the list; other states are shown as
        // they arrive.
        viewModel.errorEvent.observeEvent(viewLifecycleOwner) { error ->
            if (error is DiscoverState.GenericError) {
                showError(DiscoverState.GenericError { binding!!.itemList.reload() })
            } else {
                showError(error)
            }
        }

        // True with at least two rows scrolls to the end and dims the list to 0.2. Anything else,
        // including a single row (1 - 1 = 0), restores full opacity and an offset of the _10dp
        // dimension.
        viewModel.emptyState.observe(viewLifecycleOwner) { scroll ->
            when {
                scroll == true && binding!!.itemList.itemCount - 1 > 0 -> {
                    binding!!.itemList.scrollToEnd()
                    binding!!.itemList.animate()
                        .alpha(0.2f)
                        .translationY(0f)
                        .start()
                }
                else -> {
                    binding!!.itemList.animate()
                        .alpha(1f)
                        .translationY(resources.getDimension(R.dimen._10dp))
                        .start()
                }
            }
        }

        // The title goes to MainActivity's title view only while this fragment is the visible one.
        viewModel.title.observe(viewLifecycleOwner) { title: String? ->
            when {
                userVisibleHint -> {
                    (activity as MainActivity)
                        .binding!!.title.text = title
                }
            }
        }

        // Null when the layout has no such id; then no refresh listener is set.
        val refreshLayout = findCachedView(R.id.swipeRefreshLayout) as SwipeRefreshLayout?

        refreshLayout?.setOnRefreshListener {
            binding!!.itemList.reload()
            // The spinner stops at once rather than when the reload ends.
            refreshLayout.isRefreshing = false
        }

        val itemListView = binding!!.itemList

        itemListView.impressionContextType = ContextType.FAVORITE_LIST

        // Each page request launches its own coroutine in this fragment's scope.
        itemListView.onLoadMore = { page ->
            // Loading page 1 starts over, so the location is looked up again
            if (page == 1) {
                userLocation = null
            }

            launch {
                loadMore(page, itemListView)
            }
        }

        // Without a connection only a toast is shown. Otherwise the item screen opens, and its
        // result goes to the host activity under request code 701.
        itemListView.onItemClick = { item ->
            val hostActivity = requireActivity()
            val itemId = item.information.itemId!!
            if (!hostActivity.isNetworkConnected()) {
                Toast.makeText(
                    hostActivity,
                    R.string.generic_error_unable_to_connect_to_internet_please_try_again_later,
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                val intent = Intent(hostActivity, ItemViewActivity::class.java)
                intent.putExtra("item_id", itemId)
                intent.putExtra("enter_from", "favorites")
                intent.putExtra("resumePaymentFlow", false)
                intent.putExtra("isFromDeeplink", false)
                intent.putExtra("bucketId", null as String?)
                hostActivity.startActivityForResult(intent, 701)
                hostActivity.overridePendingTransition(
                    R.anim.slide_in_from_right_to_left,
                    R.anim.slide_out_from_right_to_left
                )
            }
        }

        // Runs after the callbacks above are set, so the load it starts can reach them.
        itemListView.reload()

        emptyAnimation = binding!!.emptyState.emptyAnimation

        emptyAnimation?.let {
            // The composition loads asynchronously from assets and is set on the view once it is
            // ready.
            LottieCompositionFactory.fromAsset(context, "emptycard.json")
                .addListener { composition -> it.setComposition(composition) }
        }

        val mainActivity = activity as MainActivity

        // Every bus event reloads the list; binding?. skips events that arrive after the view is
        // destroyed.
        mainActivity.addDisposable(
            mainActivity
                .eventBus()
                .subscribe { binding?.itemList?.reload() }
        )
    }

    companion object {
        const val FIRST_PAGE_INDEX = 0
    }

    /**
     * Uses the cached location or waits for one, stores it, and asks the view model for the page.
     * For an ApiErrorException, a network error maps to NoConnection, and settings text containing
     * "No selected location" (any case) maps to NoLocation. Any other API error maps to a
     * GenericError that retries, and other exception types leave the screen unchanged.
     */
    private suspend fun loadMore(page: Int, itemListView: ItemListView) {
        try {
            val location = when {
                userLocation != null -> userLocation!!
                else -> LocationManager2.get(requireActivity()).awaitLocation()
            }

            userLocation = location
            viewModel.fetchListItems(page, location)
        } catch (e: Throwable) {
            // The coroutine can resume after the view is gone, and showError would then
            // dereference a null binding.
            if (binding == null) return
            when (e) {
                is ApiErrorException -> when {
                    e.isNetworkError -> {
                        showError(DiscoverState.NoConnection)
                    }
                    AppSettings2.get().contains("No selected location", ignoreCase = true) -> {
                        showError(DiscoverState.NoLocation)
                    }
                    else -> {
                        showError(DiscoverState.GenericError { itemListView.reload() })
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The root is not attached here, because the fragment adds the returned view itself.
        binding = FavoritesBinding.inflate(inflater, container, false)
        // Both fields must be set and cleared together.
        viewBinding = binding
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Listeners and callbacks that outlive the view check for this null.
        binding = null
        viewBinding = null
        viewCache.clear()
    }

    override fun onPause() {
        super.onPause()
        // Lets the next visit report its empty state again.
        emptyTracked = false
    }

    /** Shows or hides the loading popup, as the view model's loading flag does. */
    fun setLoading(loading: Boolean) {
        // Passes view even when it is null, since this can be called outside the view lifecycle.
        if (loading) locationHelper.show(view) else locationHelper.dismiss()
    }

    /** Caches findViewById() calls on the fragment's view to reduce redundant look-ups. **/
    fun findCachedView(@IdRes id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            // A missing view or id returns null without caching, so a later call looks it up
            // again.
            view = this.view?.findViewById<View>(id) ?: return null
            viewCache[id] = view
        }
        return view
    }
}
