package com.app.tgtg.activities.itemview

import analytics.Analytics
import androidx.lifecycle.SavedStateHandle
import app.api.ApiClient
import app.analytics.store.OrderGateway
import app.biodata.AppSettings2
import app.biodata.AppSettingsManager
import app.biodata.LocationManager2
import app.biodata.UserDataManager
import app.discover.feed.ItemRepository
import app.discover.feed.UserRepository
import app.order.OrdersTest
import app.session.UserSession
import com.app.tgtg.model.remote.item.requests.ListItemRequest
import com.app.tgtg.model.remote.item.response.ItemState
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ItemViewTest : OrdersTest() {

    private fun openedItem(itemId: String): ItemViewViewModel {
        val app = RuntimeEnvironment.getApplication()
        signUp("iv@example.com")
        AppSettings2.setLocation("Selected location")
        AppSettings2.saveLocation(55.6761, 12.5683)
        val api = ApiClient.getInstance().api
        val location = LocationManager2.getInstance(app)
        val users = UserRepository(api, location, OrderGateway(app), UserDataManager.instance, AppSettingsManager.instance)
        val repository = ItemRepository(api, users, location, UserDataManager.instance, UserSession.instance)
        return ItemViewViewModel(repository, UserDataManager.instance, Analytics.instance, SavedStateHandle(mapOf("item_id" to itemId)))
            .also { it.loadItem(); waitFor { it.item.value != null } }
    }

    @Test
    fun anOpenedItemShowsTheServersPriceWindowAddressStockAndNearbyItems() {
        val model = openedItem("101")
        val item = model.item.value!!
        assertEquals(399, item.information.displayPrice!!.minorUnits)
        assertEquals("2030-01-01T16:00:00Z", item.pickupInterval.intervalStart)
        assertEquals("Harbour Street 1", item.pickupLocation.address.streetAddress)
        assertEquals(3, item.itemsAvailable)
        waitFor { model.nearbyItems.value != null }
        val nearby = model.nearbyItems.value!!.map { it.information.itemId }
        assertTrue("201" in nearby)
        assertFalse("102" in nearby)
    }

    @Test
    fun aSoldOutItemIsShownSoldOut() {
        val item = openedItem("102").item.value!!
        assertEquals(ItemState.SOLD_OUT, item.itemState)
        assertFalse(item.isAvailableForPurchase)
    }

    @Test
    fun theFavouriteToggleIsSavedOnTheServer() {
        val model = openedItem("201")
        runBlocking { model.toggleFavorite(model.item.value!!) }
        assertEquals(true, model.favorited.value)
        assertEquals(false, model.isFavoriteSaving.value)
        val reloaded = runBlocking { ApiClient.getInstance().api.listItems(ListItemRequest.Builder().setFavoritesOnly(true).build()) }
        assertEquals(listOf("201"), reloaded.items.map { it.information.itemId })
    }
}
