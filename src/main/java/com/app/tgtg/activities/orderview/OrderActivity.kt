/*
 * Shows one order, named by the ORDERID extra, and drives its collection. onCreate asks the view
 * model for the order and observes its live data: one observer hands each order to the dispatcher,
 * another records the state for the status card and for screen tracking, and loading and error
 * events go to the loading popup. Collecting runs as a chain: collectOrder fades the tap to
 * collect view, then asks for the redeem ticket, and the ticket event in finishViewSetup dims the
 * screen before the ticket animation. The order is reloaded on each resume and refreshed on clock,
 * date or time zone changes while the screen is started.
 */
package com.app.tgtg.activities.orderview

import androidx.core.util.Consumer
import analytics.Analytics
import analytics.AnalyticsEvent
import android.animation.ValueAnimator
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.view.MotionEvent
import android.view.View
import android.view.Window
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.app.NotificationManagerCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.lifecycle.lifecycleScope
import app.order.ui.OrderAdapter
import app.order.ui.OrderAnimationConsumer
import base.BaseActivity
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.contactus.ContactUsActivity
import com.app.tgtg.activities.tabmorestuff.contactus.model.ContactUsEntryData
import app.access.signup.LiveDataDispatcher
import com.app.tgtg.model.remote.order.OrderState
import com.google.android.material.bottomsheet.BottomSheetBehavior
import events.EventObserver
import app.biodata.AppSettings
import app.order.reminder.ExpandableCardView
import app.order.reminder.OrderReminderCard
import app.order.reminder.OrderStatusView
import app.order.reminder.UpsellCardView
import app.order.reminder.WhatsNextView
import app.order.ui.OrderRepository
import ordermodel.OrderViewData
import app.order.ui.OrderViewModel
import app.rating.LoadingPopup
import com.app.tgtg.activities.tabmorestuff.contactus.model.ContactReason as ContactUsReason
import app.auth.AnimatorCallbacks
import app.auth.dpToPx
import app.auth.setStatusBarColor
import ui.debounce.setDebouncedClickListener
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

class OrderActivity : BaseActivity() {
    private lateinit var tooltipTimer: CountDownTimer
    private lateinit var collectionTimer: CountDownTimer
    @JvmField var toolTipOffset = 0
    private var tooltipHeight = 0
    lateinit var bottomsheetBehavior: BottomSheetBehavior<View>
    /**
     * Read only in onResume, where it gates the reminder card together with the stored
     * _googlePlayAvailable flag.
     */
    private var showReminderCard = false
    /**
     * Sent as Swipe_Active with each screen event from onResume.
     */
    @JvmField var swipeActive = false
    /**
     * Name of the last order state seen, set by the order observer; null until an order arrives,
     * and trackScreen sends nothing while it is null.
     */
    private var screenstate: String? = null
    /**
     * Set by the order observer; reading it before the first order arrives throws, as it is
     * lateinit.
     */
    lateinit var orderState: OrderState

    /**
     * Assigned only when the ORDERID extra is present; trackScreen reads it only after a non-null
     * state, which only that path's observer can record.
     */
    private lateinit var orderId: String
    /**
     * While true, the next touch anywhere hides the tooltip; dispatchTouchEvent clears it at once,
     * so that happens only once.
     */
    private var tooltipAuthorized = false
    private var tooltipClosed = false

    private val viewcache: MutableMap<Int, View> = LinkedHashMap()

    /** The list's bottom padding, so its end clears the collect sheet's peek height. */
    val bottomPadding: Int get() = bottomsheetBehavior.peekHeight

    fun findCachedViewById(id: Int): View? = findCachedView(id)

    /** Set once the tooltip's entry animation has ended. */
    @JvmField var tooltipVisible = false

    /** Fetches the shown order again. */
    fun reloadOrder() = viewModel.reloadOrder()

    /**
     * Created on first use, normally the order observer's setStatus call; cardHelper below returns
     * this same instance.
     */
    val cardhelper by lazy { OrderStatusView(this) }

    val collectHelper by lazy { UpsellCardView(this) }
    val ticketHelper by lazy { WhatsNextView(this) }
    val vHelper by lazy { ExpandableCardView(this, lifecycleScope) }
    val notificationview by lazy { OrderReminderCard(this) }
    val viewModel by viewModels<OrderViewModel> { OrderViewModel.Factory(OrderRepository(applicationContext)) }
    /**
     * Shown by cancelOrder, hidden on each loading state change and in onDestroy, and also used to
     * show errors.
     */
    val redeemController by lazy { LoadingPopup(this) }

    /**
     * adapter below is set from this object when the activity is built, so assigning a new
     * dataHolder later leaves adapter on the old one.
     */
    @JvmField var dataHolder = OrderViewData()

    /** True once the pickup window has started: the order can then be collected. */
    @JvmField var dismissed = false

    /** The list adapter (dataHolder under the name the order observer, LiveDataDispatcher kind 5, reads), the state name tracked and the countdowns it uses. */
    @JvmField val adapter: OrderAdapter = dataHolder
    @JvmField var screenState: String? = null
    @JvmField var countdownActive = false
    @JvmField var pickupTimer: CountDownTimer? = null
    @JvmField var redeemTimer: CountDownTimer? = null

    /** True while at least 75 minutes remain before the pickup window starts. */
    var checkGooglePlay = false

    val cardHelper: OrderStatusView
        get() = cardhelper
    private var timeChangeReceiver = TimeChangeReceiver()


    inner class TimeChangeReceiver : BroadcastReceiver() {
        // Any time, time zone or date change reloads the order, after a short toast naming the
        // broadcast's action.
        override fun onReceive(context: Context?, intent: Intent?) {
            Toast.makeText(context, "time change " + intent?.action, Toast.LENGTH_SHORT).show()
            viewModel.refreshOrder()

        }
    }


    /**
     * Returns the cached view or finds and caches it; an id that is not found is not cached, so it
     * is looked up again on every call.
     */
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

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before setContentView below, since Android refuses window features once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setStatusBarColor(window, this, R.color.background_beige)


        setContentView(R.layout.order_view_container)
        (findCachedView(R.id.tvToolbarTitle) as TextView).text = this.getString(R.string.order_toolbar_title)
        (findCachedView(R.id.ivToolbarBack) as ImageButton).setDebouncedClickListener { onBackPressed() }

        // BottomSheetBehavior.from needs the view's parent to be a CoordinatorLayout; the lateinit
        // behavior is set here, before bottomPadding, animateSheetOffset or hideBottomSheet can
        // read it.
        bottomsheetBehavior = BottomSheetBehavior.from<View>(findCachedView(R.id.orderBottomSheet) as CoordinatorLayout)


        if (intent.hasExtra("ORDERID")) {
            // hasExtra only proves the key exists; a value that is not a String reads as null and
            // the !! throws.
            orderId = intent.getStringExtra("ORDERID")!!
            viewModel.fetchOrder(orderId)
            // The order observer compares each order's state with the one recorded before it, so
            // it is registered ahead of the observer below, which records the state too.
            viewModel.orderLiveData.observe(this, LiveDataDispatcher(this, 5))

            // Every loading state emission hides the popup, whatever its value.
            viewModel.loadingState.observe(this) { redeemController.hide() }
            viewModel.orderLiveData.observe(this) { order ->
                orderState = order.state
                screenstate = order.state.name
                cardhelper.setStatus(order.state)
            }
            viewModel.errorLiveData.observe(this, EventObserver { redeemController.showError(it) })

            finishViewSetup()
        } else {
            Toast.makeText(this, R.string.error_no_order, Toast.LENGTH_LONG).show()
            // Without an order id the screen closes at once and orderId stays unset.
            finishAfterTransition()
        }


    }

    /**
     * Needs an order to have arrived, or the !! below throws. The id is read before the fade, and
     * the redeem call waits until the 250 ms fade has ended.
     */
    fun collectOrder() {
        Analytics.trackEvent(AnalyticsEvent.ACTION_COLLECTION_ACTIVATED)
        val orderId = viewModel.orderLiveData.value!!.orderId

        (findCachedView(R.id.tapToCollectView) as LinearLayout).animate().alpha(0f).setDuration(250)
            .setListener(AnimatorCallbacks().apply {
                endCallback = Consumer { viewModel.callRedeemTicket(orderId) }
            }).start()
    }


    /**
     * While tooltipAuthorized, the first touch fades the tooltip out and moves it 16 dp up over
     * 250 ms, then removes it from layout; the touch is passed on to super either way.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (tooltipAuthorized) {
            tooltipAuthorized = false
            (findCachedView(R.id.tooltip) as LinearLayout).animate().alpha(0f).yBy(-dpToPx(16).toFloat()).setDuration(250)
                .setListener(AnimatorCallbacks().apply {
                    endCallback = Consumer { findCachedView(R.id.tooltip)?.visibility = View.GONE }
                })
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Sets the peek height on every frame, for example from 200 to 0 px over 250 ms; bottomPadding
     * reads the peek height, so it follows along.
     */
    fun animateSheetOffset(from: Int, to: Int) {
        val anim = ValueAnimator.ofInt(from, to)
        anim.addUpdateListener {
            bottomsheetBehavior.peekHeight = it.animatedValue as Int
        }
        anim.duration = 250
        anim.start()
    }

    fun hideBottomSheet() {
        bottomsheetBehavior.let { animateSheetOffset(it.peekHeight, defaultValue) }
        // The hidden state is set 500 ms later, after the 250 ms peek animation has ended, so the
        // sheet first shrinks to defaultValue, 0, and then hides.
        Handler().postDelayed(Runnable { bottomsheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN }, 500)
    }

    /**
     * Returns today at HR:MIN:00 in the default time zone, or tomorrow when shift is 1; other
     * shift values are ignored and milliseconds keep the current clock's value. Called at 10:15
     * with 18, 30, 1 it gives tomorrow 18:30:00.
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

    fun applyListPadding(){
        (findCachedView(R.id.rvOrder) as RecyclerView).setPadding(dpToPx(16), 0, dpToPx(16), 0)
    }

    /**
     * A null state means no order has been seen yet, so no event is sent.
     */
    fun trackScreen(state: String?, isSwiping: Boolean){
        if (state == null) return
        Analytics.trackEventWithParams(AnalyticsEvent.SCREEN_ORDER, hashMapOf(
            "state" to state,
            "Swipe_Active" to isSwiping,
            "Notification_Enabled" to NotificationManagerCompat.from(this).areNotificationsEnabled(),
            "Order_Id" to orderId
        ))

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request 1000 is the contact screen opened by openContactUs; when it answers 1002, that
        // result is passed on to this screen's caller and this screen closes too. Any other answer
        // is ignored.
        if (requestCode == 1000) {
            if (resultCode == 1002) {
                setResult(1002)
                this@OrderActivity.onBackPressed()
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.slide_in_from_left_to_right, R.anim.slide_out_from_left_to_right)
    }

    fun openContactUs() {
        val order = viewModel.orderLiveData.value
        // With no order loaded yet the contact screen is not opened.
        if (order == null) return
        val entry = ContactUsEntryData(ContactUsReason.BAD_ORDER_EXPERIENCE, true, order, true, "order")
        val intent = Intent(this, ContactUsActivity::class.java)

        intent.putExtra("entryData", entry)
        startActivityForResult(intent, 1000)
        overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)

    }

    override fun onDestroy() {
        super.onDestroy()
        redeemController.hide()
    }

    override fun onResume() {
        super.onResume()
        // The reminder card needs both showReminderCard and the stored _googlePlayAvailable flag,
        // and is told whether notifications are enabled right now.
        if (showReminderCard) {
            if (AppSettings.appsettings.getBoolean("_googlePlayAvailable", false)) {
                notificationview.setupView(NotificationManagerCompat.from(this).areNotificationsEnabled())
            }
        }
        // Each resume reloads the order and sends a screen event with the last recorded state, so
        // nothing is sent on a first resume before an order arrives.
        viewModel.reloadOrder()
        trackScreen(screenstate, swipeActive)
    }


    override fun onStart() {
        super.onStart()
        // onStop unregisters this receiver, keeping the two calls paired; unregistering a receiver
        // that is not registered throws.
        registerReceiver(timeChangeReceiver, IntentFilter().apply {
            addAction(Intent.ACTION_TIME_CHANGED)
            addAction(Intent.ACTION_TIMEZONE_CHANGED)
            addAction(Intent.ACTION_DATE_CHANGED)
        })
    }

    override fun onStop() {
        super.onStop()
        unregisterReceiver(timeChangeReceiver)
    }


    /**
     * Shows the ticket once the tap to collect has faded: the screen dims, then the order number
     * and the swipe to redeem appear.
     */
    private fun finishViewSetup() {
        viewModel.redeemTicket.observe(this, EventObserver { id ->
            val dim = findCachedView(R.id.dimView) as ImageView
            // Alpha is reset before the view is shown, so each ticket event fades the dim in from
            // clear over 150 ms, then runs the ticket animation.
            dim.alpha = 0f
            dim.visibility = View.VISIBLE
            dim.animate().alpha(1f).setDuration(150).setListener(AnimatorCallbacks().apply {
                endCallback = OrderAnimationConsumer(this@OrderActivity, id, 0)
            }).start()
        })
        viewModel.hasUpsell.observe(this) { collectHelper.showUpsellCard = it }
    }

    /** Asks the server to cancel the shown order; the loading popup shows until it answers. */
    fun cancelOrder() {
        redeemController.show(findCachedView(R.id.rvOrder))
        viewModel.cancelOrder()
    }

    /**
     * stateCase finds the state's place in its five-entry list and adds one: REDEEMED at index 1
     * gives 2, and a state not in the list, index -1, gives 0. defaultValue is the peek height
     * hideBottomSheet animates to.
     */
    companion object {
        const val defaultValue = 0

        /** Case of the order observer's state switch (LiveDataDispatcher kind 5): 1 active, 2 redeemed, 3 refunded or cancelled, 4 unredeemed, 5 not collected, 0 any other. */
        @JvmStatic
        fun stateCase(state: OrderState): Int =
            listOf(OrderState.ACTIVE, OrderState.REDEEMED, OrderState.REFUNDED_OR_CANCELLED, OrderState.UNREDEEMED, OrderState.NOT_COLLECTED).indexOf(state) + 1
        const val DEFAULT_FLAGS = 0

        @JvmStatic
        fun collectOrder(activity: OrderActivity) = activity.collectOrder()
    }


}
