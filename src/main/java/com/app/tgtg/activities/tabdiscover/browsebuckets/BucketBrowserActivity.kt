/*
 * Shows a full-screen list for one discover bucket whose contents were left in
 * RoomTransactionHelper, picking its stores or its items by the display type passed in the intent.
 * onCreate reads the title and display type, closes with an error toast when no matching cached
 * list exists, then builds a header row, the content rows and, for item buckets, a quick-tip row,
 * and hands them to the adapter. Taps open the item screen or a store preview sheet, but only
 * while the device reports a network connection. Impressions of visible BrowseListItem rows go to
 * DiscoverTracker after the first usable layout, on larger scrolls and on resume, with the
 * pendingImpressions flag linking the layout manager callback and onResume. An OK result with data
 * from the recommendation editor is passed back to the caller and ends this screen.
 */
package com.app.tgtg.activities.tabdiscover.browsebuckets

import kotlinx.coroutines.CoroutineScope
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import kotlinx.coroutines.Dispatchers

import data.transactions.RoomTransactionHelper

import com.app.tgtg.R
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.activities.recommendation.RecommendationActivity
import com.app.tgtg.customview.MessageBarView
import com.app.tgtg.customview.RecommendationEmptyCard
import com.app.tgtg.customview.TGTGLoadingView
import com.app.tgtg.model.remote.discover.response.DiscoverBucketAttrs
import com.app.tgtg.model.remote.item.StoreInformation
import com.app.tgtg.model.remote.item.response.Item
import com.google.android.material.appbar.AppBarLayout

import analytics.Analytics
import analytics.ContextType
import analytics.DiscoverTracker
import analytics.ScreenName

import app.auth.isNetworkConnected
import app.auth.setStatusBarColor
import app.discover.cards.BrowsableBucketItem
import app.discover.cards.BucketBrowserFavoriteHandler
import app.discover.cards.RecommendationBucketItem
import app.discover.cards.SupermarketListItemAdapter
import app.events.ResultCallback
import app.events.UpdateCheckCallback
import app.storeview.StorePreviewBottomSheet

import browse.item.BrowseListItem

import ui.debounce.setDebouncedClickListener

import base.BaseActivity

import ui.debounce.DebouncedItemClickListener

class BucketBrowserActivity : BaseActivity() {

    /**
     * Backs findCachedView; because getOrPut treats a stored null as missing, an id whose view was
     * not found is looked up again on every call.
     */
    val viewCache = mutableMapOf<Int, View?>()

    private var displayType: String? = ""
    /**
     * Filled only when the display type is not LOGO_ONLY.
     */
    private var items: List<Item>? = null
    /**
     * Filled only for the LOGO_ONLY display type.
     */
    private var stores: List<StoreInformation>? = null
    private var title: String? = ""
    private var messageBar: MessageBarView? = null
    private val adapter = bk.a<ck.a<*, *>>()

    companion object {
        // Index where the bucket description header is inserted; also the base for the quick-tip
        // offset and a value passed to the impression tracker.
        const val startPosition = 0
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setStatusBarColor(window, this, R.color.background_beige)
        setContentView(R.layout.discover_browse_buckets)

        title = intent.getStringExtra(DiscoverBucketAttrs.TITLE.name)
        displayType = intent.getStringExtra(DiscoverBucketAttrs.DISPLAY_TYPE.name)

        // The cached bucket only applies when it was stored for this display type
        val slots = when (displayType) {
            // With no display type, slots stays null and the screen closes with an error.
            null -> null
            "LOGO_ONLY" -> {
                // The cached bucket is used only when the stored bucketType equals this display
                // type; on a mismatch stores stays null, which leads to the early exit below.
                stores = (if (RoomTransactionHelper.bucketType.equals(displayType)) RoomTransactionHelper.bucket else null)?.stores
                stores
            }
            else -> {
                items = (if (RoomTransactionHelper.bucketType.equals(displayType)) RoomTransactionHelper.bucket else null)?.items
                items
            }
        }

        // Null covers three cases: no display type, no matching cached bucket, or a bucket without
        // the needed list. An empty list is not null, so it carries on.
        if (slots == null) {
            Toast.makeText(this,
                    getString(R.string.generic_err_undefined_error),
                    Toast.LENGTH_SHORT
            ).show()
            // The return keeps onCreate from wiring views for a screen that is already closing.
            onBackPressed()
            return
        }

        // The bucket event is tracked only when the FILLER_TYPE extra is present.
        intent.getStringExtra(DiscoverBucketAttrs.FILLER_TYPE.name)
                ?.let { Analytics.trackEvent(ScreenName.SCREEN_DISCOVER_BUCKET, "Type", it) }

        (findCachedView(R.id.ivToolbarBack) as ImageButton).setDebouncedClickListener { onBackPressed() }

        (findCachedView(R.id.tvToolbarTitle) as TextView).text = title

        (findCachedView(R.id.recommendationEmptyCard) as RecommendationEmptyCard).binding.headerView.visibility =
                View.GONE
        (findCachedView(R.id.recommendationEmptyCard) as RecommendationEmptyCard).setOnEditRecommendation {
            val intent = Intent(this, RecommendationActivity::class.java).apply {
                putExtra("IS_FROM_DISCOVER", true)
            }
            // 656 is the request code that onActivityResult checks to forward the result.
            startActivityForResult(intent, 656)
            overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
        }


        (findCachedView(R.id.rvView) as RecyclerView).adapter = adapter

        (findCachedView(R.id.loadingProgressBar) as TGTGLoadingView?)?.visibility = View.GONE

        adapter.o.g()

        val type = displayType
        if (type != null) {
            // A RECOMMENDATIONS bucket with no items shows the empty card and adds no rows at all.
            if (type == "RECOMMENDATIONS" && items.isNullOrEmpty()) {
                (findCachedView(R.id.recommendationEmptyCard) as RecommendationEmptyCard).visibility = View.VISIBLE
            } else {
                (findCachedView(R.id.recommendationEmptyCard) as RecommendationEmptyCard).visibility = View.GONE
                val bucketItems = ArrayList<ck.a<*, *>>()
                if (type == "LOGO_ONLY") {
                    stores?.forEach { bucketItems.add(SupermarketListItemAdapter(it)) }

                    val bucketDescription =
                            (if (RoomTransactionHelper.bucketType.equals(type)) RoomTransactionHelper.bucket else null)?.description
                    // The header goes in after the store rows, at index 0, so it moves them all
                    // down by one; it is added even when the description is null.
                    bucketItems.add(startPosition, BrowsableBucketItem(bucketDescription))
                } else {
                    items?.forEach { bucketItems.add(BrowseListItem(it, BucketBrowserFavoriteHandler(this))) }

                    val bucketDescription =
                            (if (RoomTransactionHelper.bucketType.equals(type)) RoomTransactionHelper.bucket else null)?.description
                    if (type == "PREFERENCES") {
                        bucketItems.add(startPosition, RecommendationBucketItem(bucketDescription))
                    } else {
                        bucketItems.add(startPosition, BrowsableBucketItem(bucketDescription))
                    }

                    val quickTip = BrowsableBucketItem(getString(R.string.item_list_favorite_quicktip),
                            R.drawable.ic_favorite_quicktip)
                    // The list already has the header at index 0, so index 4 places the tip after
                    // three item rows; min clamps short buckets. Example: header plus 2 items
                    // gives size 3, so the tip goes at 3, the end; header plus 5 items gives size
                    // 6, so it goes at 4.
                    bucketItems.add(Math.min(startPosition + 4, bucketItems.size), quickTip)
                }
                adapter.o.e(bucketItems)
            }
        }

        // Every tap is gated on connectivity first, and offline taps only show a toast.
        adapter.i =
                DebouncedItemClickListener { view, adapter, item, position ->
                    if (isNetworkConnected()) {
                        when (item) {
                            is BrowseListItem -> {
                                // Rows without an item, or with no itemId, ignore the tap.
                                item.item?.let { it.information.itemId }?.let { itemId ->
                                    if (!isNetworkConnected()) {
                                        Toast.makeText(
                                                this,
                                                R.string.generic_error_unable_to_connect_to_internet_please_try_again_later,
                                                Toast.LENGTH_SHORT
                                        ).show()
                                        return@DebouncedItemClickListener
                                    }
                                    val intent = Intent(this, ItemViewActivity::class.java)
                                    intent.putExtra("item_id", itemId)
                                    intent.putExtra("enter_from", "discover")
                                    intent.putExtra("resumePaymentFlow", false)
                                    intent.putExtra("isFromDeeplink", false)
                                    intent.putExtra("bucketId", null as String?)
                                    // 701 is not handled in onActivityResult, so the item screen's
                                    // result only reaches the superclass.
                                    startActivityForResult(intent, 701)
                                    overridePendingTransition(
                                            R.anim.slide_in_from_right_to_left,
                                            R.anim.slide_out_from_right_to_left
                                    )
                                }
                            }
                            is SupermarketListItemAdapter -> {
                                // Each tap builds a preview sheet with its own new IO coroutine
                                // scope.
                                item.storeInformation?.let { store ->
                                    StorePreviewBottomSheet(
                                            this,
                                            displayType,
                                            store,
                                            CoroutineScope(Dispatchers.IO)
                                    ).show()
                                }
                            }
                        }
                    } else {
                        Toast.makeText(
                                this,
                                R.string.generic_error_unable_to_connect_to_internet_please_try_again_later,
                                Toast.LENGTH_SHORT
                        ).show()
                    }
                }


        (findCachedView(R.id.rvView) as RecyclerView).layoutManager =
                object : LinearLayoutManager(this@BucketBrowserActivity, LinearLayoutManager.VERTICAL, false) {
                    // Rows fill the list's width and size their own height.
                    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
                        return RecyclerView.LayoutParams(
                                RecyclerView.LayoutParams.MATCH_PARENT,
                                RecyclerView.LayoutParams.WRAP_CONTENT)
                    }

                    // Sends the first batch of impressions once a completed layout has at least
                    // one visible position, then clears the flag so later layouts don't repeat it.
                    // Example: first 0 and last 5 give visible 6, so it tracks; last -1 means
                    // nothing is laid out yet, so it waits.
                    override fun onLayoutCompleted(state: RecyclerView.State) {
                        super.onLayoutCompleted(state)
                        if (!pendingImpressions) return

                        val first = findFirstVisibleItemPosition()
                        val last = findLastVisibleItemPosition()
                        val visible = last - first + 1

                        if (last >= 0 && visible > 0) {
                            pendingImpressions = false
                            trackVisibleImpressions()
                        }
                    }
                }

        (findCachedView(R.id.rvView) as RecyclerView).addOnScrollListener(object :
                RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Scrolls of 10 pixels or less either way are ignored, which keeps slow drags from
                // firing a tracker pass on every frame.
                if (dy in -10..10) return
                trackVisibleImpressions()
            }
        })

        // Both callbacks subscribe to the same activity event stream, and addDisposable keeps each
        // subscription.
        addDisposable(activityEvents().subscribe(ResultCallback(this, 5)::accept))
        addDisposable(activityEvents().subscribe(UpdateCheckCallback(this, 5)::accept))

        // Unlike the other views, this one is looked up directly and not through the cache.
        messageBar = findViewById(R.id.message_bar)

        val appBarLayout = findCachedView(R.id.appBarLayout) as AppBarLayout
        val rvView = findCachedView(R.id.rvView) as RecyclerView
        applyInsets(appBarLayout, rvView)
    }


    /**
     * Walks visible positions from first to last inclusive, reporting each BrowseListItem that has
     * an item and a laid-out view with the BUCKET context, startPosition, its adapter position and
     * the display type; the header and quick-tip rows fail the type check and are skipped.
     */
    private fun trackVisibleImpressions() {
        val recycler = (findCachedView(R.id.rvView) as RecyclerView)
        val lm = recycler.layoutManager as LinearLayoutManager

        var position = lm.findFirstVisibleItemPosition()
        val end = lm.findLastVisibleItemPosition()

        // -1 from either end means no rows are visible, as with an empty list or no layout yet.
        if (position == -1 || end == -1) return

        while (position <= end) {
            val item = adapter.f(position)
            val view = lm.findViewByPosition(position)
            if (view != null && item is BrowseListItem && item.item != null) {
                DiscoverTracker.get(this).trackDiscoverView(
                        item.item!!,
                        view,
                        ContextType.BUCKET,
                        startPosition,
                        position,
                        displayType
                )
            }
            // Stops once the last visible position has been handled.
            if (position == end) break else position++
        }
    }

    /**
     * Starts true so the first usable layout sends impressions; onResume sets it again when
     * nothing is visible yet.
     */
    private var pendingImpressions = true


    override fun onResume() {
        super.onResume()
        // Clear the tracked impressions
        DiscoverTracker.get(this).impressions.clear()

        val recycler = findCachedView(R.id.rvView) as RecyclerView
        val lm = recycler.layoutManager as LinearLayoutManager

        // When rows are already laid out, as when coming back from another screen, they are
        // tracked right away against the cleared impressions; otherwise tracking waits for
        // onLayoutCompleted.
        if (lm.findFirstVisibleItemPosition() > -1) {
            trackVisibleImpressions()
        } else {
            pendingImpressions = true
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result that carries data from the recommendation editor is forwarded, and
        // this screen then closes so the caller gets it.
        if (requestCode == 656 && resultCode == Activity.RESULT_OK && data != null) {

            setResult(Activity.RESULT_OK, data)
            finish()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The slide animation runs in the opposite direction from the one used when opening the
        // child screens.
        overridePendingTransition(
                R.anim.slide_in_from_left_to_right,
                R.anim.slide_out_from_left_to_right
        )

        finish()
    }


    /**
     * Every view lookup in this class goes through here, so repeated casts in onCreate reuse one
     * findViewById result per id.
     */
    override fun findCachedView(id: Int): View? {
        return viewCache.getOrPut(id) {
            findViewById<View>(id)
        }
    }
}
