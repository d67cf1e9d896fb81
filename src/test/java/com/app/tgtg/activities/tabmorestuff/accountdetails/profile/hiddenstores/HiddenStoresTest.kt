package com.app.tgtg.activities.tabmorestuff.accountdetails.profile.hiddenstores

import app.api.ApiClient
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
}
