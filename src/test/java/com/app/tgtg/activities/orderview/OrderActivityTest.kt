/*
 * Runs the order screen end to end against the test's server. Orders are paid for through
 * OrdersTest helpers, and screens are built with Robolectric. The main looper is moved on by hand
 * through idle and tap, so clicks pass the app's one-second throttle and animations finish. The
 * tests cover redeeming by swiping the ticket, the rating reminder this schedules and the
 * notification that reopens the order, and an offline swipe that a WorkManager worker sends later.
 * They also cover cancelling before and after the deadline, rating with stars and the
 * would-buy-again question, the not-collected prompt and the upsell list. Each test signs a user
 * up or in first, and checks server state alongside what the screen shows.
 */
package com.app.tgtg.activities.orderview

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.api.ApiClient
import app.order.OrdersTest
import android.app.job.JobScheduler
import app.analytics.store.OrderGateway
import app.order.ui.OrderSettings
import com.app.tgtg.tasks.CheckIfUnredeemedJob
import com.app.tgtg.tasks.CheckIfUnredeemedJobTest
import browse.item.BrowseListItem
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.app.tgtg.model.remote.Server
import com.app.tgtg.BuildConfig
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.orders.ui.OrderListView
import com.app.tgtg.model.remote.item.PickupInterval
import com.app.tgtg.model.remote.item.requests.ItemRequest
import com.app.tgtg.model.remote.order.OrderState
import java.time.Duration
import java.time.Instant
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import com.app.tgtg.activities.SplashActivity
import android.app.AlarmManager
import android.app.NotificationManager
import app.services.user.UserService
import org.junit.Assert.assertTrue

@RunWith(RobolectricTestRunner::class)
class OrderActivityTest : OrdersTest() {

    /** The order screen as the order list opens it. */
    private fun orderScreen(orderId: String): OrderActivity =
        Robolectric.buildActivity(OrderActivity::class.java, Intent(RuntimeEnvironment.getApplication(), OrderActivity::class.java).putExtra("ORDERID", orderId))
            .setup().get()

    /**
     * Moves the main looper's clock forward by millis and runs everything due by then; with 0 it
     * runs only what is already due.
     */
    private fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** A click as a user makes it: the app drops a click within a second of the one before (ClickThrottle). */
    private fun tap(view: View) {
        // The click's own posted work is left for the caller's next idle or waitFor.
        idle(1000)
        view.performClick()
    }

    /** Drags the thumb from where it rests past the track's end, as a user swipes. */
    private fun swipe(swiper: OrderSwiper) {
        // The swiper has no width until layout has run, and every x below is derived from that
        // width.
        waitFor { swiper.width > 0 }
        val y = swiper.height / 2f
        val start = swiper.thumb.bounds.exactCenterX()
        val time = SystemClock.uptimeMillis()
        // All four events share one timestamp. The moves go to half the width and then to twice
        // it, and the up lands past the end. For a 400 px swiper, the finger goes to x 200, then
        // 800, and lifts at 800.
        listOf(MotionEvent.ACTION_DOWN to start, MotionEvent.ACTION_MOVE to swiper.width / 2f, MotionEvent.ACTION_MOVE to swiper.width * 2f, MotionEvent.ACTION_UP to swiper.width * 2f)
            .forEach { (action, x) -> swiper.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0)) }
    }

    @Test
    fun aPaidOrderIsListedSwipingItsTicketRedeemsItAndTheRatingReminderItSchedulesOpensIt() {
        val app = RuntimeEnvironment.getApplication()
        signIn("eli@example.com")
        // The start's refresh with notifications on: the app settings (the reminder's window) and push opt-in.
        runBlocking { UserService().refreshStartupData(true) }
        // collectableNow opens item 101's window, and paidOrder buys it and returns the order id.
        val orderId = paidOrder(collectableNow())

        val list = Robolectric.buildActivity(OrderListView::class.java).setup().get()
        val rows = list.findViewById<RecyclerView>(R.id.rvOrders)
        // The list loads asynchronously; one row means the single order of this user has arrived.
        waitFor { rows.adapter?.itemCount == 1 }
        idle()
        // The orders observer took the loading overlay down, so a finger reaches the row.
        assertEquals(0, loadingOverlays())
        // The order screen's intent is read back from the list rather than built here, so the
        // extra name the list uses is checked too.
        rows.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val opened = shadowOf(list).nextStartedActivity
        assertEquals(orderId, opened.getStringExtra("ORDERID"))

        val screen = Robolectric.buildActivity(OrderActivity::class.java, opened).setup().get()
        val collect = screen.findViewById<Button>(R.id.tapToCollectBtn)
        // The button becomes enabled once the order has loaded with its window open.
        waitFor { collect.isEnabled }
        tap(collect)
        idle(500)
        // The ticket shows the last four characters of the order id, e.g. an id ending in 1234
        // shows 1234.
        assertEquals(orderId.takeLast(4), screen.findViewById<TextView>(R.id.bigOrderIdRedeem).text.toString())
        // Closing the ticket brings the tap to collect back.
        tap(screen.findViewById(R.id.imClose))
        idle(300)
        assertTrue(screen.findViewById<View>(R.id.tapToCollectView).isShown)
        tap(collect)
        idle(300)

        swipe(screen.findViewById(R.id.slideCollect))
        // The server records the redemption first, then the view model's order reflects it; both
        // are polled because both arrive asynchronously.
        waitFor { server.orderState(orderId) == OrderState.REDEEMED }
        waitFor { screen.viewModel.orderLiveData.value?.state == OrderState.REDEEMED }

        // The reminder goes off and its notification is tapped: the splash screen opens the order.
        val alarm = shadowOf(app.getSystemService(AlarmManager::class.java)).peekNextScheduledAlarm()!!
        alarm.operation!!.send()
        idle()
        // single() also checks that exactly one notification was posted.
        val reminder = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        // The notification's saved intent is the one the splash screen receives when the
        // notification is tapped.
        Robolectric.buildActivity(SplashActivity::class.java, shadowOf(reminder.contentIntent).savedIntent).setup()
        idle()
        val next = shadowOf(app).nextStartedActivity
        assertEquals(OrderActivity::class.java.name, next.component!!.className)
        assertEquals(orderId, next.getStringExtra("ORDERID"))
        // The splash screen forwards both the order id and the rating notification flag to the
        // order screen.
        assertTrue(next.getBooleanExtra("from_rating_notification", false))
    }

    /** Makes item 101's pickup window open now; returns its id. */
    private fun collectableNow(): String {
        val item = runBlocking { ApiClient.getInstance().api.getItem("101", ItemRequest()) }
        // The window runs from 10 minutes ago (600 s) to 50 minutes ahead (3000 s), so the order
        // stays collectable for the rest of the test.
        item.pickupInterval = PickupInterval(Instant.now().minusSeconds(600).toString(), Instant.now().plusSeconds(3000).toString())
        // Puts the changed item on the server so later fetches of item 101 return the open window.
        server.addItem(item)
        return "101"
    }

    @Test
    fun aSwipeMadeOfflineIsStoredAndSentByTheWorkerWhenTheNetworkIsBack() {
        val app = RuntimeEnvironment.getApplication()
        // WorkManager stays set up across tests in this process: this test's app gets its own, running work at once.
        val config = Configuration.Builder().setExecutor { it.run() }.setDefaultProcessName(android.app.Application.getProcessName()).build()
        // WorkManager.getInstance returns this delegate from now on.
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, config, WorkManagerTaskExecutor(config.taskExecutor)))
        signUp("hal@example.com")
        val orderId = paidOrder(collectableNow())
        val screen = orderScreen(orderId)
        val collect = screen.findViewById<Button>(R.id.tapToCollectBtn)
        waitFor { collect.isEnabled }

        // Offline: no network, and the server's name does not resolve.
        val manager = app.getSystemService(ConnectivityManager::class.java)
        val connectivity = shadowOf(manager)
        // Kept so the same network can be restored once the swipe has been made.
        val online = manager.activeNetworkInfo
        connectivity.setActiveNetworkInfo(null)
        ApiClient.currentServer = Server(domain = "http://offline.invalid/")
        ApiClient.instance = null
        tap(collect)
        idle(300)
        swipe(screen.findViewById(R.id.slideCollect))
        // The screen shows the order as redeemed while the server still has it active, so the
        // swipe was kept on the device rather than sent.
        waitFor { screen.viewModel.orderLiveData.value?.state == OrderState.REDEEMED }
        assertEquals(OrderState.ACTIVE, server.orderState(orderId))

        // The network is back: the waiting work runs.
        ApiClient.currentServer = Server()
        ApiClient.instance = null
        connectivity.setActiveNetworkInfo(online)
        // The restored network gets the validated capability. It is stored for later queries and
        // also pushed to every registered callback, so both polling and callback-based checks see
        // the network as back.
        val validated = ShadowNetworkCapabilities.newInstance()
        shadowOf(validated).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        connectivity.setNetworkCapabilities(manager.activeNetwork, validated)
        connectivity.networkCallbacks.forEach { it.onCapabilitiesChanged(manager.activeNetwork!!, validated) }
        waitFor { server.orderState(orderId) == OrderState.REDEEMED }
    }

    @Test
    fun cancellingBeforeTheDeadlineCancelsAndAfterItShowsTheMessage() {
        signUp("flo@example.com")
        // This order's window has not opened yet, as the countdown check below shows.
        val early = paidOrder()
        val screen = orderScreen(early)
        waitFor { screen.viewModel.orderLiveData.value != null }
        idle()
        // Before its pickup window the sheet counts down to it, and collecting waits.
        val collect = screen.findViewById<Button>(R.id.tapToCollectBtn)
        // A disabled button whose text starts with the collection-starts string means the
        // countdown is shown.
        assertTrue(!collect.isEnabled && collect.text.startsWith(screen.getString(R.string.order_bottom_sheet_collection_starts)))
        confirmCancel(screen)
        waitFor { server.orderState(early) == OrderState.REFUNDED_OR_CANCELLED }
        waitFor { screen.viewModel.orderLiveData.value?.state == OrderState.REFUNDED_OR_CANCELLED }

        val late = paidOrder()
        val lateScreen = orderScreen(late)
        waitFor { lateScreen.viewModel.orderLiveData.value != null }
        idle()
        // The deadline passes after the screen has loaded, so the screen still offers cancelling
        // and the server refuses it.
        server.passCancelDeadline(late)
        confirmCancel(lateScreen)
        waitFor { ShadowToast.getLatestToast() != null }
        // Debug builds show the error code, and other builds the generic error text.
        assertEquals(if (BuildConfig.DEBUG) "CANCEL_FAILED_DEADLINE_EXCEEDED" else "ErrorGeneric", ShadowToast.getTextOfLatestToast())
        // The refused cancel leaves the order active.
        assertEquals(OrderState.ACTIVE, server.orderState(late))
    }

    /** Taps the order card's cancel button and confirms in the popup. */
    private fun confirmCancel(screen: OrderActivity) {
        tap(screen.cardHelper.findViewCached(R.id.btnCancel)!!)
        idle()
        // The confirmation is a popup window rather than a dialog, so it is found through the
        // application's latest popup.
        tap(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<Button>(R.id.btnPositive))
        idle()
    }

    @Test
    fun aCollectedOrderIsRatedWithStarsAndWouldBuyAgain() {
        signUp("gus@example.com")
        val orderId = paidOrder()
        // Redeemed through the API before the screen opens, so the screen loads straight into the
        // collected state with the rating card.
        runBlocking { ApiClient.getInstance().api.redeemOrder(orderId) }
        val screen = orderScreen(orderId)
        waitFor { screen.viewModel.orderLiveData.value?.state == OrderState.REDEEMED }
        idle()
        // The rating card is the last on the screen.
        screen.findViewById<RecyclerView>(R.id.rvOrder).scrollToPosition(2)
        idle()
        val card = screen.vHelper
        // Four stars, then submit; the sheet this opens is the latest dialog.
        tap(card.findCachedView(R.id.starFour)!!)
        idle(200)
        tap(card.findCachedView(R.id.btnSubmit)!!)
        idle(500)

        // The sheet: what was good, then what was in the bag, then the rating is sent.
        val sheet = ShadowDialog.getLatestDialog()
        // The stars stay locked while the sheet is open.
        assertTrue(card.starViews.none { it.isClickable })
        // Two positive taps step through the sheet's two pages; the second one sends the rating.
        tap(sheet.findViewById<Button>(R.id.btnPositive))
        idle(500)
        tap(sheet.findViewById<Button>(R.id.btnPositive))
        // Read back from the server: the rating sent is four stars.
        waitFor { runBlocking { ApiClient.getInstance().api.getOrder(orderId) }.order.overallRating == 4 }

        // Once the card has grown (1.25 s), the screen loads the order again, now rated; the card, scrolled to, asks "would buy again".
        idle(1500)
        waitFor { screen.adapter.order!!.isRated }
        screen.findViewById<RecyclerView>(R.id.rvOrder).scrollToPosition(2)
        waitFor { card.findCachedView(R.id.wouldBuyAgainLayout)!!.isShown }
        // The title gave way to the post-rating words.
        val titlePost = card.findCachedView(R.id.titlePost) as TextView
        assertTrue("${titlePost.alpha} ${titlePost.text}", titlePost.isShown && titlePost.alpha > 0f && titlePost.text.toString() == screen.getString(R.string.order_rating_overall_post_rating))
        // Not yet answered: the question shows, the thank-you does not.
        val question = card.findCachedView(R.id.wouldBuyAgainTitle)!!
        val thanks = card.findCachedView(R.id.wouldBuyAgainTitlePost)!!
        assertTrue("${question.isShown} ${question.alpha} ${thanks.isShown}", question.isShown && question.alpha == 1f && !thanks.isShown)
        val cardView = card.findCachedView(R.id.cardView)!!
        val height = cardView.height
        val yes = card.findCachedView(R.id.wouldBuyAgainPositiveBtn)!!
        tap(yes)
        // The answer button stops taking clicks as soon as it is tapped, before the server has
        // answered.
        assertTrue(!yes.isClickable)
        waitFor { runBlocking { ApiClient.getInstance().api.getOrder(orderId) }.order.wouldBuyAgain == true }
        // 700 ms lets the question fade out and the thank-you fade in.
        idle(700)
        assertTrue(thanks.isShown && thanks.alpha == 1f && question.alpha == 0f)
        // After the thank-you the answered row fades out and the card shrinks.
        idle(2000)
        assertEquals(0f, card.findCachedView(R.id.wouldBuyAgainLayout)!!.alpha)
        // The card's set height lies between 1 and its height before the answer, so it has shrunk
        // but not vanished, and layout has caught up with it.
        assertTrue("$height ${cardView.height}", cardView.layoutParams.height in 1 until height && cardView.height == cardView.layoutParams.height)
    }

    @Test
    fun anOrderNotCollectedInItsWindowAsksWhetherItWasAndNoMarksItNotCollected() {
        val app = RuntimeEnvironment.getApplication()
        signIn("ivy@example.com")
        val item = runBlocking { ApiClient.getInstance().api.getItem("101", ItemRequest()) }
        // The window lasted an hour and ended a minute ago, so the order is past its window and
        // not collected.
        item.pickupInterval = PickupInterval(Instant.now().minusSeconds(3600).toString(), Instant.now().minusSeconds(60).toString())
        server.addItem(item)
        val orderId = paidOrder("101")
        // The app syncs its orders, as the main screen does; the check runs once the window has passed.
        runBlocking { OrderGateway(app).getActiveOrders() }
        // The check is found as the pending job with id 2; its own id and extras are reused below.
        val job = shadowOf(app.getSystemService(JobScheduler::class.java)).getPendingJob(2)!!
        // The job service is started by hand with parameters built from that pending job, as the
        // scheduler would start it.
        Robolectric.setupService(CheckIfUnredeemedJob::class.java).onStartJob(CheckIfUnredeemedJobTest().parameters(job.id, job.extras))
        // The check records this order as unredeemed, and the order screen then asks the user
        // about it.
        waitFor { OrderSettings.unredeemedOrderId == orderId }

        orderScreen(orderId)
        waitFor { shadowOf(app).latestPopupWindow?.isShowing == true }
        val popup = shadowOf(app).latestPopupWindow.contentView
        // The title tells this popup apart from other popups; No then marks the order not
        // collected on the server.
        assertEquals(app.getString(R.string.order_status_unredeemed_popup_title), popup.findViewById<TextView>(R.id.tvTitle).text.toString())
        tap(popup.findViewById<Button>(R.id.btnNegative))
        waitFor { server.orderState(orderId) == OrderState.NOT_COLLECTED }
    }

    @Test
    fun afterBuyingTheOrderShowsTheUpsellCardWhoseScreenListsItemsNearby() {
        signUp("uma@example.com")
        // Item 201, near the pickup place, can still be collected today.
        val nearby = runBlocking { ApiClient.getInstance().api.getItem("201", ItemRequest()) }
        // The window opens in 30 s and closes 60 s after that, so item 201 can still be collected
        // today.
        nearby.pickupInterval = PickupInterval(Instant.now().plusSeconds(30).toString(), Instant.now().plusSeconds(90).toString())
        server.addItem(nearby)
        val screen = orderScreen(paidOrder("101"))
        // The card starts hidden and is waited for until it shows.
        val card = screen.collectHelper.findViewById<View>(R.id.rootUpsellLayout)
        waitFor { card.visibility == View.VISIBLE }
        tap(card)
        val opened = shadowOf(screen).nextStartedActivity
        assertEquals(UpsellStoresActivity::class.java.name, opened.component!!.className)
        val list = Robolectric.buildActivity(UpsellStoresActivity::class.java, opened).setup().get().findViewById<RecyclerView>(R.id.rvView)
        // Exactly item 201 is listed by item id, so item 101, bought here, does not appear.
        waitFor { (list.adapter as bk.a<*>).o.adapterItems.filterIsInstance<BrowseListItem>().map { it.item?.information?.itemId } == listOf("201") }
    }
}
