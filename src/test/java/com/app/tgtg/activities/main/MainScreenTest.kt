/*
 * Drives the app as a user would under Robolectric's paused main looper: from the launcher through
 * the splash screen into the main screen, then through the location picker. Every helper moves
 * that looper on itself, so work the app posts and delayed animations run before the next step
 * looks. Taps first advance the clock so the app's click throttle lets them through. The chosen
 * location is checked against AppSettings2 and handed back to the main screen as an activity
 * result, and the in-memory filter is reset after each test. The other helpers read what is on
 * screen: shown texts, item cards by item name, and the names that the feed and list adapters
 * hold.
 */
package com.app.tgtg.activities.main

import android.app.Activity
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.api.ApiClient
import app.api.StandInTest
import app.auth.MainTab
import app.biodata.AppSettings2
import app.biodata.FilterManager
import app.biodata.UserDataManager
import app.discover.rating.DiscoverAdapter
import browse.item.BrowseListItem
import com.app.tgtg.R
import com.app.tgtg.activities.SplashActivity
import com.app.tgtg.activities.locationpicker.LocationPickerActivity
import com.app.tgtg.model.local.StoreFilter
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import com.app.tgtg.model.remote.item.response.Item
import discover.DiscoverItemView
import kotlinx.coroutines.runBlocking
import locationpicker.LocationPickerLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The main screen started from the app's launcher, near an address chosen in the location picker; its rows read and tapped as a user does. */
abstract class MainScreenTest : StandInTest() {
    /**
     * Read on each use, so it always matches the application Robolectric set up for the running
     * test.
     */
    protected val app get() = RuntimeEnvironment.getApplication()

    /** Starts the app from its launcher (signing in first if [signIn]); builds the main screen the splash screen routes to, on [tab]. */
    protected fun launchMain(tab: MainTab, signIn: Boolean = true): MainActivity {
        if (signIn) {
            signIn("ann@example.com")
        }
        // The launcher intent starts the splash screen the way a cold start does, and setup()
        // takes it through create, start and resume.
        Robolectric.buildActivity(SplashActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()
        // Runs what the splash screen posted, so its routing and the startActivity call it makes
        // have happened before the started intent is read.
        ShadowLooper.idleMainLooper()
        // nextStartedActivity takes the oldest started intent; with signIn false, the next line
        // still expects the main screen.
        val next = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        // The splash screen's own intent, with the tab added as DESTINATION, starts the main
        // screen. Idling afterwards lets its first load settle before callers read its views.
        return Robolectric.buildActivity(MainActivity::class.java, next.putExtra("DESTINATION", tab)).setup().get().also { ShadowLooper.idleMainLooper() }
    }

    /** The main screen on [tab] with the searched address [query] chosen in the location picker. */
    protected fun mainNear(tab: MainTab, query: String) = launchMain(tab).also { pickLocation(it, query) }

    /** The filter in use is kept in memory across screens; the next test starts without one. */
    @After
    fun clearFilter() {
        FilterManager.filter = StoreFilter()
    }

    /**
     * Polls cond up to 200 times, each round sleeping 50 ms of real time and then running 50 ms of
     * looper time. A condition therefore gets about 10 s on both clocks to become true.
     */
    protected fun waitFor(what: () -> String, cond: () -> Boolean) {
        // The main looper's clock moves on too, so posted layout passes and delayed work run.
        repeat(200) { if (cond()) return; Thread.sleep(50); ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS) }
        // One last check after the loop; what is evaluated only here, for the failure message.
        assertTrue(what(), cond())
    }

    /**
     * Depth first in child order. Buttons and EditTexts count too, since they are TextViews, and a
     * view that is not shown adds nothing.
     */
    protected fun texts(v: View): List<String> = when (v) {
        is TextView -> if (v.isShown) listOf(v.text.toString()) else emptyList()
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** A user's tap: the app drops taps within a second of the last one, so time moves on first. */
    protected fun tap(v: View) {
        // 1100 ms rather than exactly 1000 keeps the tap clear of the throttle's one-second
        // boundary.
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS)
        // performClick returns false when no click listener ran, so this also checks that the view
        // responds to taps.
        assertTrue(v.performClick())
        // Runs what the click posted, such as an activity start.
        ShadowLooper.idleMainLooper()
    }

    /** The next screen [from] opened for a result, skipping others it opened before. */
    protected fun opened(from: Activity, cls: Class<*>): ShadowActivity.IntentForResult {
        // Each call consumes queued intents, so screens opened before cls are gone for later calls
        // too. Once the queue is empty, the error names the class that was expected.
        while (true) {
            val next = shadowOf(from).nextStartedActivityForResult ?: throw AssertionError("${cls.simpleName} not opened")
            if (next.intent.component?.className == cls.name) return next
        }
    }

    /** Opens the location picker from the main screen, searches [query], picks the address in [row] and applies it. */
    protected fun pickLocation(main: MainActivity, query: String, row: Int = 0) {
        tap(main.findViewById(R.id.btnChangeLocation))
        val opened = opened(main, LocationPickerActivity::class.java)
        // Built from the intent the main screen sent, so the extras it passed reach the picker.
        val picker = Robolectric.buildActivity(LocationPickerActivity::class.java, opened.intent).setup().get()
        // Each view the user taps is on screen, for a user with no saved location too.
        val field = picker.findViewById<EditText>(R.id.searchField)
        assertTrue(field.isShown)
        field.setText(query)
        val list = picker.findViewById<ListView>(R.id.locationList)
        // Search results arrive asynchronously; the wanted row exists once the list has row + 1
        // children, e.g. row 0 needs one.
        waitFor({ "no search results" }) { list.childCount > row }
        assertTrue(list.isShown)
        // The location the adapter holds for that row, kept to compare with what the app saves
        // after the pick.
        val place = (picker.view as LocationPickerLayout).locations!!.items[row].location!!
        // A finger on the row's centre: the row, not a view drawn over it, picks the address.
        val at = Rect().also { list.getChildAt(row).getGlobalVisibleRect(it) }
        // Down then up at one point, dispatched through the activity, so hit-testing from the
        // window root decides which view gets the tap.
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) picker.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at.exactCenterX(), at.exactCenterY(), 0))
        // Gives the tap's posted click handling 100 ms of looper time before the confirm button is
        // looked up.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        val use = picker.findViewById<View>(R.id.btnUseMarkedLocation)
        assertTrue(use.isShown)
        tap(use)
        // Applying finishes the picker and stores the picked coordinates as the last location.
        assertTrue(picker.isFinishing)
        assertEquals(place.latitude to place.longitude, AppSettings2.lastLatitude to AppSettings2.lastLongitude)
        // Activities built separately do not pass results to each other on their own, so the
        // picker's result code and data are handed to the main screen against the intent it
        // launched.
        shadowOf(main).receiveResult(opened.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        ShadowLooper.idleMainLooper()
    }

    /** The item cards (feed, store page) shown under [v], by the names of their items. */
    protected fun itemCards(v: View): Map<String, View> = when (v) {
        is DiscoverItemView -> (v.item as? Item)?.information?.name?.let { mapOf(it to v) }.orEmpty()
        is ViewGroup -> (0 until v.childCount).fold(emptyMap()) { cards, i -> cards + itemCards(v.getChildAt(i)) }
        else -> emptyMap()
    }

    /**
     * Only the rows currently attached to the RecyclerView, not every adapter position.
     */
    protected fun rowsOf(list: RecyclerView) = (0 until list.childCount).map { list.getChildAt(it) }

    /** The names of the items in the feed's buckets, as its adapter holds them for its rows. */
    protected fun feedItems(feed: RecyclerView) = (feed.adapter as DiscoverAdapter).items
        .filterIsInstance<DiscoverBucket>().flatMap { it.items.orEmpty() }.mapNotNull { it.information.name }

    /** The names of the items a list's adapter holds for its rows. */
    protected fun listItems(list: RecyclerView) = (list.adapter as bk.a<*>).o.adapterItems
        .filterIsInstance<BrowseListItem>().mapNotNull { it.item?.information?.name }
}
