package com.app.tgtg.activities.tabmorestuff.accountdetails.profile.hiddenstores

import android.os.Looper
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
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class HiddenStoresTest : OrdersTest() {

    private fun model(): HiddenStoresViewModel {
        val app = RuntimeEnvironment.getApplication()
        val api = ApiClient.getInstance().api
        val location = LocationManager2.getInstance(app)
        val users = UserRepository(api, location, OrderGateway(app), UserDataManager.instance, AppSettingsManager.instance)
        return HiddenStoresViewModel(ItemRepository(api, users, location, UserDataManager.instance, UserSession.instance), UserDataManager.instance)
    }

    @Test
    fun anUnlockedStoreIsListedAndClearingRemovesIt() {
        signUp("hs@example.com")
        val model = model()
        model.refresh()
        waitFor { model.items.value != null }
        assertEquals(emptyList<String>(), model.items.value!!.map { it.store.store_id })

        ApiClient.getInstance().api.unlockHiddenStore(UnlockHiddenStoreRequest("HIDDEN41", UserDataManager.instance.getUserId())).blockingGet()
        model.refresh()
        waitFor { model.items.value!!.isNotEmpty() }
        assertEquals(listOf("41"), model.items.value!!.map { it.store.store_id })

        model.clearSolbeNia()
        waitFor { model.items.value!!.isEmpty() && model.loading.value == false }
    }

    @Test
    fun theUnlockLinkRefusesAWrongCodeAndUnlocksAKnownOne() {
        signUp("ul@example.com")
        UserDataManager.instance.setUser(runBlocking { ApiClient.getInstance().api.getUser() })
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
        assertEquals("", error.text.toString())
        waitFor { error.text.isNotEmpty() && error.visibility == View.VISIBLE }
        screen.findViewById<EditText>(R.id.codeInput).setText("HIDDEN41")
        tapUnlock()

        val model = model()
        waitFor { model.refresh(); Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle(); model.items.value?.map { it.store.store_id } == listOf("41") }
    }
}
