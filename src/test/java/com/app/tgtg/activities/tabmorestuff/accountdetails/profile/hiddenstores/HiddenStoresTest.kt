/*
 * Drives the hidden-store screens end to end under Robolectric. One test reaches the list from the
 * account screen through the profile, removes the only unlocked store, and checks both the screen
 * and a fresh load. The other opens the unlock screen from a link and submits a refused code, then
 * a known one. Each tap is followed by reading the intent it started and building that activity
 * from it, so every screen runs with the extras the app gave it. Sign-in, link following and
 * polling are inherited from the OrdersTest base.
 */
package com.app.tgtg.activities.tabmorestuff.accountdetails.profile.hiddenstores

import android.app.Activity
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.activities.tabmorestuff.accountdetails.AccountDetailsActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.ProfileActivity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.api.ApiClient
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.hiddenstores.unlock.UnlockHiddenStoreActivity
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import app.analytics.store.OrderGateway
import app.biodata.AppSettingsManager
import app.biodata.LocationManager2
import app.biodata.UserDataManager
import app.discover.feed.ItemRepository
import app.discover.feed.UserRepository
import app.order.OrdersTest
import app.session.UserSession
import com.app.tgtg.model.remote.solbenia.request.UnlockHiddenStoreRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class HiddenStoresTest : OrdersTest() {

    /**
     * Builds a view model apart from the screen's own, wiring the repositories by hand over the
     * shared singletons, so a check on it reads a new load rather than the screen's state.
     */
    private fun model(): HiddenStoresViewModel {
        val app = RuntimeEnvironment.getApplication()
        val api = ApiClient.getInstance().api
        val location = LocationManager2.getInstance(app)
        val users = UserRepository(api, location, OrderGateway(app), UserDataManager.instance, AppSettingsManager.instance)
        return HiddenStoresViewModel(ItemRepository(api, users, location, UserDataManager.instance, UserSession.instance), UserDataManager.instance)
    }

    /** A tap, a second after the last one (the app's buttons drop taps closer than that). */
    private fun tap(view: View) {
        // The main looper is paused under Robolectric, so idling for 1100 ms moves its clock past
        // the one-second guard before the click. The idle after the click runs whatever the click
        // posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Taps the view, then builds the screen the app started from it. */
    private fun <T : Activity> tapInto(view: View, type: Class<T>): T {
        tap(view)
        // nextStartedActivity takes the oldest recorded start off the queue and is null when the
        // tap started nothing. component!! fails for an intent that names no explicit class.
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(type.name, next.component!!.className)
        // setup() takes the new activity through create, start and resume with the intent the app
        // built.
        return Robolectric.buildActivity(type, next).setup().get()
    }

    @Test
    fun aStoreRemovedOnTheHiddenStoresScreenIsDroppedThereAndOnTheServer() {
        signIn("hs@example.com")
        // The store is unlocked through the API before any screen opens, so the list has exactly
        // one row to load.
        ApiClient.getInstance().api.unlockHiddenStore(UnlockHiddenStoreRequest("HIDDEN41", UserDataManager.instance.getUserId())).blockingGet()
        val account = Robolectric.buildActivity(AccountDetailsActivity::class.java).setup().get()
        val profile = tapInto(account.findViewById(R.id.miMyProfile), ProfileActivity::class.java)
        val screen = tapInto(profile.findViewById(R.id.miUnlockedStores), HiddenStoresActivity::class.java)
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        waitFor { list.childCount == 1 }
        val title = list.getChildAt(0).findViewById<TextView>(R.id.tvTitle)
        assertEquals("Staff Canteen (Members bag)", title.text.toString())
        // The name starts where the logo ends.
        val logo = list.getChildAt(0).findViewById<View>(R.id.ivStoreLogo)
        // Gives the x position of a view's left edge in window coordinates.
        val at = { v: View -> IntArray(2).also { v.getLocationInWindow(it) }[0] }
        // A zero-width logo would let the position check pass trivially, so the width is asserted
        // too. For example, a logo at x 16 that is 48 wide needs the title to start at 64 or
        // later.
        assertTrue(logo.width > 0 && at(title) >= at(logo) + logo.width)

        tap(screen.findViewById(R.id.editButton))
        tap(list.getChildAt(0).findViewById(R.id.ivDelete))
        // The removal confirmation is read from the latest popup window, not from a dialog.
        tap(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById(R.id.btnPositive))
        // The row going away is not enough on its own: the empty-state text must be shown as well.
        waitFor { list.childCount == 0 && screen.findViewById<View>(R.id.emptyText).visibility == View.VISIBLE }
        val atServer = model().apply { refresh() }
        waitFor { atServer.items.value != null }
        assertEquals(emptyList<String>(), atServer.items.value!!.map { it.store.store_id })
    }

    @Test
    fun theUnlockLinkRefusesAWrongCodeAndUnlocksAKnownOne() {
        signIn("ul@example.com")
        val toUnlock = followLink("app://unlockhidden?id=WRONG1")
        assertEquals(UnlockHiddenStoreActivity::class.java.name, toUnlock.component!!.className)
        val screen = Robolectric.buildActivity(UnlockHiddenStoreActivity::class.java, toUnlock).setup().get()
        val tapUnlock = {
            // The app's buttons drop taps within a second of the last one.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
            screen.findViewById<View>(R.id.unlockButton).performClick()
        }

        tapUnlock()
        val error = screen.findViewById<TextView>(R.id.errorText)
        // This is checked right after the tap, and it passes only because the refusal is not shown
        // synchronously; the text is filled in later.
        assertEquals("", error.text.toString())
        waitFor { error.text.isNotEmpty() && error.visibility == View.VISIBLE }
        // The second tap submits this typed code.
        screen.findViewById<EditText>(R.id.codeInput).setText("HIDDEN41")
        tapUnlock()

        val model = model()
        // Each poll asks for a new load, sleeps so work off the main thread can progress, and
        // drains the main looper so posted results land before items is read. It passes once the
        // list is exactly store "41".
        waitFor { model.refresh(); Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle(); model.items.value?.map { it.store.store_id } == listOf("41") }
    }
}
