/*
 * Runs the discover tab: a vertical RecyclerView of bucket rows whose content comes from
 * DiscoverViewModel's LiveData streams. onViewCreated wires the list (spacing decoration, scroll
 * listener, impression tracker, adapter seeded with a placeholder bucket) and the verify-email
 * banner. onResume registers the observers before starting a load, then shows the panic banner and
 * refreshes the visible rows. Banners move the content through scrollTo, which keeps one
 * subscription to the main activity's events in insetsDisposable until the next call or
 * onDestroyView. BucketScrollListener calls back into showRecommendationTooltip and
 * refreshVisibleBuckets.
 */
package app.morestuff

import androidx.core.util.Consumer
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.PopupWindow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.discover.rating.BucketViewHolder
import app.discover.rating.DiscoverAdapter
import ui.debounce.BooleanCallback
import com.app.tgtg.R
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.tabdiscover.discover_refactored.DiscoverViewModel
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import com.app.tgtg.model.remote.item.response.Item
import app.auth.AnimatorCallbacks
import app.auth.MainTab
import app.auth.dpToPx
import app.databinding.DiscoverBinding
import discover.DiscoverItemAdapter
import ui.debounce.setDebouncedClickListener
import app.auth.setVisible
import kotlin.math.roundToInt
import app.observers.DispatchingObserver
import app.observers.SwitchingObserver
import app.discover.rows.PlaceholderBucket
import app.discover.state.DiscoverState
import com.app.tgtg.customview.GenericErrorView
import androidx.lifecycle.Observer
import app.access.signup.BucketObserver
import app.access.signup.LiveDataDispatcher
import app.access.signup.PanicObserver
import app.access.signup.RefreshObserver
import app.biodata.UserDataManager
import io.reactivex.disposables.Disposable

/**
 * Fragment that contains list of DiscoverBucket rows
 */
class DiscoverFragment : BaseTabFragment() {

    /**
     * Scoped to the fragment by viewModels(), so its state outlives each recreated view, while the
     * observers in onResume are tied to the view lifecycle.
     */
    val viewModel: DiscoverViewModel by viewModels()

    /**
     * Set in onCreateView and cleared in onDestroyView; every binding!! below assumes a call
     * between the two.
     */
    @JvmField var binding: DiscoverBinding? = null
    /**
     * Start of hideVerifyBanner's offset animation; this class never assigns it, so it stays 0
     * unless it is set from outside.
     */
    var bannerStartY: Int = 0

    /**
     * Closed by onResume and by a 3000 ms timer started when it is shown.
     */
    var tooltipWindow: PopupWindow? = null
    /**
     * showRecommendationTooltip acts only while this is true and clears it once a tooltip is
     * shown; no line in this class sets it to true.
     */
    var tooltipPending = false

    var pendingScrollY = 0

    /** The list's subscription to the window insets, with the latest offset. */
    private var insetsDisposable: Disposable? = null

    /**
     * Assigned in onViewCreated; the favourites observer, handleRefreshIntent and resetBuckets
     * read it, so calling them earlier throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: DiscoverAdapter
    /**
     * The host activity, cast in onViewCreated (which throws if it isn't a BooleanCallback), then
     * passed to every loadBuckets and toggleFavorite call.
     */
    var hostListener: BooleanCallback? = null

    var impressionTracker: DiscoverItemAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DiscoverBinding.inflate(inflater, container, false)
        this.binding = binding

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Disposed before the binding is cleared, so the InsetsConsumer holding this fragment
        // stops getting activity events once the view is gone.
        insetsDisposable?.dispose()
        binding = null
    }

    override fun onResume() {
        super.onResume()

        // Observers are registered on every resume with the view lifecycle owner; those left from
        // an earlier resume of the same view are removed first, so each is registered only once.
        viewModel.loading.removeObservers(viewLifecycleOwner)
        viewModel.loading.observe(viewLifecycleOwner, SwitchingObserver(this, 4))

        viewModel.discoverStateLive.removeObservers(viewLifecycleOwner)
        // LiveData calls this only while the view lifecycle is active, so binding is set whenever
        // it runs; the error view must be a GenericErrorView.
        viewModel.discoverStateLive.observe(viewLifecycleOwner, Observer<DiscoverState> { state -> (binding!!.errorView as GenericErrorView).showError(state) })

        viewModel.loginRequired.removeObservers(viewLifecycleOwner)
        viewModel.loginRequired.observe(viewLifecycleOwner, DispatchingObserver(this, 3))

        viewModel.refresh.removeObservers(viewLifecycleOwner)
        viewModel.refresh.observe(viewLifecycleOwner, PanicObserver(this, 3))

        viewModel.error.removeObservers(viewLifecycleOwner)
        viewModel.error.observe(viewLifecycleOwner, LiveDataDispatcher(this, 2))

        viewModel.noLocation.removeObservers(viewLifecycleOwner)
        viewModel.noLocation.observe(viewLifecycleOwner, BucketObserver(this, 2))

        viewModel.bucketItems.removeObservers(viewLifecycleOwner)
        viewModel.bucketItems.observe(viewLifecycleOwner, RefreshObserver(this, 3))

        viewModel.favoritesBucketLive.removeObservers(viewLifecycleOwner)
        viewModel.favoritesBucketLive.observe(viewLifecycleOwner) { bucket ->
            // The favourites row is replaced in place by the reloaded bucket.
            val index = adapter.items.indexOfFirst { it is DiscoverBucket && it.displayType == "FAVORITES" }
            // Only the first FAVORITES row is swapped: at index 2, for example, that row alone is
            // rebound. With no such row, the new bucket is dropped.
            if (index != -1) {
                adapter.items[index] = bucket
                adapter.notifyItemChanged(index)
            }
        }

        viewModel.ratingVisible.removeObservers(viewLifecycleOwner)
        // False values change nothing, and a missing view is tolerated.
        viewModel.ratingVisible.observe(viewLifecycleOwner) { visible -> if (visible) binding?.bucketListRecyclerView?.scrollToPosition(0) }

        // Loaded once the observers are in place, so they get its states in the order it sets them
        // (a quick failure's error view after the no-location flag that hides it).
        viewModel.loadBuckets(MainActivity.sFirstLaunch, hostListener)

        tooltipWindow?.dismiss()

        // The saved retry runs once, after the new load has started, and is cleared so the next
        // resume does not repeat it.
        viewModel.retryAction?.run()
        viewModel.retryAction = null

        viewModel.trackDiscoverScreen()

        val userData = UserDataManager.instance

        if (userData.isPanicActive()) {
            // The settings must carry a message whenever panic is active, or the !! throws.
            val panicMessage = userData.getUserSettings().panicMessage!!

            binding!!.panicMessageView.run {
                // Waits for the first layout, when the banner's height is known, then removes
                // itself so it runs once; a 120 px banner gives scrollTo(118).
                panicBanner
                    .viewTreeObserver
                    .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            panicBanner.viewTreeObserver.removeOnGlobalLayoutListener(this)
                            // The last scrollTo call wins, so this replaces any offset set
                            // earlier, including the verify banner's.
                            scrollTo(panicBanner.height - 2)
                        }
                    })

                // The this. prefix picks the binding's text view, since the local string of the
                // same name shadows it.
                this.panicMessage.setText(panicMessage)
                panicBanner.setVisible(true)

                panicBanner.setOnClickListener(EmptyClickListener.INSTANCE)
                // Closing removes the banner from layout, resets the offset to 0 and records the
                // dismissal; any later resume shows the banner again if isPanicActive returns
                // true.
                panicClose
                    .setDebouncedClickListener {
                        panicBanner.visibility = View.GONE

                        scrollTo(0)

                        viewModel.markPanicDismissed()
                    }
            }
        }

        // Runs at the end of each resume, so the visible rows update without waiting for a scroll.
        refreshVisibleBuckets()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        hostListener = requireActivity() as BooleanCallback

        binding!!.run {
            // The RecyclerView's own size does not depend on its content, so changes to the items
            // don't relayout the list itself.
            bucketListRecyclerView.setHasFixedSize(true)
            bucketListRecyclerView.addItemDecoration(BottomSpacingDecoration())
            bucketListRecyclerView.addOnScrollListener(BucketScrollListener(this@DiscoverFragment))
            bucketListRecyclerView.addOnChildAttachStateChangeListener(BucketImpressionTracker())

            bucketListRecyclerView.layoutManager = LinearLayoutManager(context)

            // Favourite clicks must deliver an Item, because the cast throws otherwise.
            adapter = DiscoverAdapter().apply {
                bucketBinder = ItemClickListener(this@DiscoverFragment)
                storeBinder = StoreItemClickListener(this@DiscoverFragment)
                favoriteAdapterConsumer = Consumer { impressionTracker = it }
                favoriteClickConsumer = Consumer { item -> viewModel.toggleFavorite(item as Item, hostListener) }
            }

            bucketListRecyclerView.setAdapter(adapter)

            // Starts from a zero offset; the verify banner's layout listener below may replace it.
            scrollTo(0)

            // The list shows one placeholder bucket before any load result arrives.
            resetBuckets()
        }

        val shouldVerify = UserDataManager.instance.shouldVerifyEmail()

        val verifyViewBinding = binding!!.verifyEmailView

        // Uses the same one-shot layout pattern as the panic banner, so a 150 px banner gives an
        // offset of 148. Otherwise the banner is hidden and the offset stays 0.
        if (shouldVerify) {
            verifyViewBinding
                .verifyEmailBanner
                .viewTreeObserver
                .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {

                        verifyViewBinding
                            .verifyEmailBanner
                            .viewTreeObserver
                            .removeOnGlobalLayoutListener(this)

                        scrollTo(verifyViewBinding.verifyEmailBanner.height - 2)
                    }
                })

            verifyViewBinding.verifyEmailBanner.setVisible(true)

            verifyViewBinding.verifyEmailBanner.setDebouncedClickListener { viewModel.refreshDiscover() }
        } else {
            verifyViewBinding.verifyEmailBanner.setVisible(false)
        }
    }

    override fun getScreen(): MainTab = MainTab.DISCOVER

    /**
     * Registers a subscriber on the main activity that applies the given offset.
     *
     * @param position offset in pixels
     */
    fun scrollTo(position: Int) {
        // Outside MainActivity this does nothing; each call replaces the previous subscription.
        if (activity is MainActivity) {
            // activity is a getter, so Kotlin can't smart-cast it after the is check, and an
            // explicit cast is needed.
            val mainActivity = activity as MainActivity

            insetsDisposable?.dispose()
            insetsDisposable =
                mainActivity
                    .activityEvents()
                    .subscribe(InsetsConsumer(this@DiscoverFragment, position, mainActivity))
        }
    }

    /**
     * Reloads the buckets when the intent asks for a refresh.
     *
     * @param intent intent received
     */
    fun handleRefreshIntent(intent: Intent) {
        // A missing extra counts as false, so only an intent with refresh set to true reloads.
        if (intent.getBooleanExtra("refresh", false)) {
            binding!!.loadingProgressBar.visibility = View.VISIBLE

            // The list is emptied rather than reset to the placeholder while the progress bar
            // shows. The load passes true where onResume passes MainActivity.sFirstLaunch.
            adapter.run { items.clear() }
            adapter.run { notifyDataSetChanged() }

            viewModel.loadBuckets(true, hostListener)
        }
    }

    /**
     * Replaces the adapter content with a single placeholder bucket.
     */
    fun resetBuckets() {
        val list = listOf(PlaceholderBucket())

        // The adapter's own list is cleared and refilled, and notifyDataSetChanged rebinds
        // everything because every row may change.
        adapter.items.clear()
        adapter.items.addAll(list)
        adapter.notifyDataSetChanged()
    }

    /**
     * Reloads the buckets.
     */
    fun reloadBuckets() {
        viewModel.loadBuckets(true, hostListener)
    }

    /**
     * Shows a tooltip if the preferences bucket is visible on the screen.
     */
    fun showRecommendationTooltip() {
        if (tooltipPending) {
            binding?.run {
                val layoutManager = bucketListRecyclerView.layoutManager as LinearLayoutManager

                // Only fully visible rows count, so a half-shown preferences row gets no tooltip.
                // Both positions are NO_POSITION when no row fits completely, e.g. one row taller
                // than the list.
                val firstIndex = layoutManager.findFirstCompletelyVisibleItemPosition()
                val lastIndex = layoutManager.findLastCompletelyVisibleItemPosition()

                if (firstIndex != RecyclerView.NO_POSITION && lastIndex != RecyclerView.NO_POSITION) {
                    for (index in (firstIndex..lastIndex)) {
                        val bucketView = layoutManager.findViewByPosition(index)

                        if (bucketView is BucketViewHolder) {
                            val row = bucketView.row

                            if (row is DiscoverBucket && row.displayType == "PREFERENCES") {
                                // A null activity compares as null rather than false, so a
                                // detached fragment also skips the tooltip.
                                if (activity?.isFinishing == false) {
                                    val context = requireContext()

                                    // For the last fully visible row, the tooltip sits above it
                                    // with the bottom arrow; any other row gets it below with the
                                    // top arrow.
                                    val last = index == lastIndex

                                    tooltipPending = false

                                    val inflater =
                                        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

                                    val popupView =
                                        inflater.inflate(R.layout.recommendation_tooltip_layout, null)

                                    val topArrow = popupView.findViewById<View>(R.id.topArrow)
                                    val bottomArrow = popupView.findViewById<View>(R.id.bottomArrow)

                                    if (last) {
                                        topArrow.visibility = View.GONE
                                        bottomArrow.visibility = View.VISIBLE
                                    } else {
                                        topArrow.visibility = View.VISIBLE
                                        bottomArrow.visibility = View.GONE
                                    }

                                    tooltipWindow =
                                        PopupWindow(
                                            popupView,
                                            ConstraintLayout.LayoutParams.WRAP_CONTENT,
                                            ConstraintLayout.LayoutParams.WRAP_CONTENT,
                                            true
                                        ).apply {
                                            animationStyle = R.style.PopupWindowAnimation
                                        }

                                    val window = tooltipWindow!!

                                    val gravity =
                                        (if (last) Gravity.TOP else Gravity.BOTTOM) and Gravity.START

                                    val offsetX = bucketView.x.roundToInt()
                                    // With dpToPx(10) = 30 and a 400 px row, a last row at y 800
                                    // gives 800 - 200 - 30 = 570, and any other row at y 200 gives
                                    // 200 + 400 - 30 = 570.
                                    val offsetY =
                                        if (last) {
                                            bucketView.y.roundToInt() - (bucketView.height / 2) - dpToPx(10)
                                        } else {
                                            bucketView.y.roundToInt() + bucketView.height - dpToPx(10)
                                        }

                                    window.showAtLocation(
                                        bucketView,
                                        gravity,
                                        offsetX,
                                        offsetY
                                    )

                                    tooltipWindow!!.isOutsideTouchable = false

                                    // The delayed call reads the field when it fires, so it closes
                                    // whichever tooltip is current then, and does nothing if there
                                    // is none.
                                    Handler(Looper.getMainLooper())
                                        .postDelayed({ tooltipWindow?.dismiss() }, 3000L)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Hides the info banner.
     */
    fun hideVerifyBanner() {
        binding!!.verifyEmailView.let { viewHolder ->
            val height = viewHolder.verifyEmailBanner.height

            // Fades the banner and slides it up by its own height over 350 ms. setVisible(false)
            // runs only in the end callback, so the banner keeps its space until then.
            viewHolder
                .verifyEmailBanner
                .animate()
                .alpha(0f)
                .translationYBy(-height.toFloat())
                .setDuration(350)
                .setListener(AnimatorCallbacks().apply {
                    endCallback = Consumer { viewHolder.verifyEmailBanner.setVisible(false) }
                })
                .start()

            // The offset animates from bannerStartY to bannerStartY minus the banner height over
            // the same 350 ms as the fade. Each frame calls scrollTo, which replaces the
            // subscription with one for that frame's offset.
            ValueAnimator
                .ofInt(
                    bannerStartY,
                    bannerStartY - height
                )
                .apply {
                    // With bannerStartY 0 and a 150 px banner, for example, the values run from 0
                    // down to -150.
                    addUpdateListener { newIntValue ->
                        scrollTo(newIntValue.animatedValue as Int)
                    }

                    setDuration(350)
                }
                .start()
        }
    }

    /**
     * Refreshes the buckets that are currently visible.
     */
    fun refreshVisibleBuckets() {
        // Called from onResume and from scroll steps; binding!! throws if either comes after
        // onDestroyView.
        binding!!.run {
            val layoutManager = bucketListRecyclerView.layoutManager as LinearLayoutManager

            val first = layoutManager.findFirstVisibleItemPosition()
            val last = layoutManager.findLastVisibleItemPosition()

            if (first != RecyclerView.NO_POSITION && last != RecyclerView.NO_POSITION) {
                // Unlike the tooltip check, partly visible rows count here; views that aren't
                // BucketViewHolder are skipped by the as? cast.
                for (index in (first..last)) {
                    (layoutManager.findViewByPosition(index)
                        as? BucketViewHolder)?.refreshBucket()
                }
            }
        }
    }

    /**
     * Adds 65 dp below the last row only when there are at least two rows, so the lone placeholder
     * gets none; with 5 rows, position 4 gets the space.
     */
    class BottomSpacingDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val adapter = parent.adapter

            // A view being removed reports NO_POSITION (-1), which never equals itemCount - 1 here
            // because that is at least 1.
            if (adapter != null
                && adapter.itemCount > 1
                && parent.getChildAdapterPosition(view) == adapter.itemCount - 1
            ) {
                outRect.bottom = dpToPx(65)
            }
        }
    }

    /** The recommendation tooltip, under the name the delayed prompt calls it by. */
    fun showNSToolTip() = showRecommendationTooltip()

    /** The binding, under the name the fragment's merged listeners read it by. */
    val NO_OFFSET: DiscoverBinding?
        get() = binding

    companion object {
        const val NO_OFFSET = 0
    }
}
