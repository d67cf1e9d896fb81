/*
 * Lists stores near the order's pickup location that have stock for pickup from the current minute
 * until midnight. onCreate needs the pickup_location extra: with it, one request goes to the view
 * model and the loading view shows; without it, an error toast appears and the screen closes. Each
 * upsellItems result hides the loading view and replaces the list, wrapping every item with a
 * favourite handler, and taps go through a debounced click handler.
 */
package com.app.tgtg.activities.orderview

import analytics.Analytics
import analytics.AnalyticsEvent
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseActivity
import com.app.tgtg.R
import com.app.tgtg.customview.MessageBarView
import com.app.tgtg.customview.TGTGLoadingView
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.item.requests.ListItemRequest
import com.google.android.material.appbar.AppBarLayout
import ui.debounce.DebouncedItemClickListener
import app.biodata.UserDataManager
import app.order.ui.FavoriteAddedHandler
import app.order.ui.OrderRepository
import app.order.ui.UpsellItemClickHandler
import browse.item.BrowseListItem
import app.order.ui.OrderViewModel
import app.auth.setStatusBarColor
import ui.debounce.setDebouncedClickListener
import app.auth.setVisible
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

class UpsellStoresActivity : BaseActivity() {

    private val viewcache: MutableMap<Int, View> = LinkedHashMap()
    /**
     * Set as rvView's adapter below; the observer fills it and its click handling is set after the
     * list setup.
     */
    private var adapterRegistry: bk.a<ck.a<*, *>> = bk.a()
    /**
     * A separate view model instance from the one OrderActivity uses, since viewModels scopes it
     * to this activity.
     */
    private val viewModel by viewModels<OrderViewModel> { OrderViewModel.Factory(OrderRepository(applicationContext)) }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setStatusBarColor(window, this, R.color.background_beige)
        setContentView(R.layout.discover_browse_buckets)

        (findCachedView(R.id.ivToolbarBack) as ImageButton).setDebouncedClickListener { onBackPressed() }
        (findCachedView(R.id.tvToolbarTitle) as TextView).text = getString(R.string.upsell_list_title)
        bindToolbarScroll(findCachedView(R.id.appBarLayout) as AppBarLayout, findCachedView(R.id.rvView) as RecyclerView)

        Analytics.trackEvent(AnalyticsEvent.SCREEN_UPSELL_LIST)

        // Null when there are no extras or no such key, which takes the error path below.
        val location: LatLngInfo? = intent.extras?.getParcelable<LatLngInfo>("pickup_location")
        location?.run {
            val start = Calendar.getInstance()
            // today2 is the current time with seconds set to 0; earlyYo uses hour 24, which the
            // lenient Calendar rolls to 00:00 of the next day. At 14:37:52 the window runs from
            // 14:37:00 today to midnight.
            val today2 = getTodayAt(start[Calendar.HOUR_OF_DAY], start[Calendar.MINUTE], 0)
            val earlyYo = getTodayAt(24, 0, 0)


            // Asks for the first 20 items in stock within radius 3.0 of the pickup location; the
            // !! needs a user with an id.
            val packageRequest = ListItemRequest.Builder()
                    .setUserId(UserDataManager.instance.getUser().userId!!)
                    .setLocation(location)
                    .setRadius(3.0)
                    .setWithStockOnly(true)
                    .setPickupEarliest(today2)
                    .setPickupLatest(earlyYo)
                    .setPage(1)
                    .setPageSize(20)
                    .build()

            viewModel.getStoresListMatchesUpsell(packageRequest)
            (findCachedView(R.id.loadingProgressBar) as TGTGLoadingView).setVisible(true)
        } ?: run {

            Toast.makeText(this, this.getString(R.string.generic_err_undefined_error), Toast.LENGTH_SHORT).show()
            onBackPressed()

            // Returning here skips the observer and list setup for a screen that is already
            // closing.
            return

        }


        // Each result replaces the whole list and hides the loading view.
        viewModel.upsellItems.observe(this) { items ->
            (findCachedView(R.id.loadingProgressBar) as TGTGLoadingView).setVisible(false)
            adapterRegistry.o.set(items.map { BrowseListItem(it, FavoriteAddedHandler(this)) })
        }

        (findCachedView(R.id.rvView) as RecyclerView).apply {
            layoutManager = LinearLayoutManager(this@UpsellStoresActivity)
            adapter = adapterRegistry
        }
        // A tapped item opens its own screen.
        adapterRegistry.i = DebouncedItemClickListener(UpsellItemClickHandler(this))

    }


    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.slide_in_from_left_to_right, R.anim.slide_out_from_left_to_right)
        finish()
    }

    /** Shows that an item was added to the favourites, in the message bar as the bucket browser does. */
    fun showFavoriteAddedMessage() {
        (findCachedView(R.id.message_bar) as? MessageBarView)?.showMessage(R.string.added_to_favorites_snack_message, R.drawable.ic_heart_small)
    }

    override fun findCachedView(id: Int): View? {
        var view = viewcache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewcache[id] = view
            }
        }
        return view
    }

    /**
     * Today at HR:MIN:00 in the default time zone, a day later when shift is 1; hour 24 rolls over
     * to the next midnight.
     */
    fun getTodayAt(HR: Int, MIN: Int, shift: Int): Date {
        val time = Calendar.getInstance()
        time.timeZone = TimeZone.getDefault()
        time[Calendar.SECOND] = 0
        time[Calendar.HOUR_OF_DAY] = HR
        time[Calendar.MINUTE] = MIN

        if (shift == 1) {
            time.add(Calendar.DATE, 1)
        }

        return time.time
    }


    companion object {
        const val defaultValue = 0
    }
}
