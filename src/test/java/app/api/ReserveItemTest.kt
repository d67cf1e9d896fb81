package app.api

import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.item.requests.ItemRequest
import com.app.tgtg.model.remote.item.requests.ListItemRequest
import com.app.tgtg.model.remote.order.request.CreateOrderRequest
import com.app.tgtg.model.remote.order.response.CreateOrderResponse.CreateOrderState
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ReserveItemTest : StandInTest() {
    @Test
    fun listsItemsNearALocationAndReservingLowersTheStock() = runBlocking {
        signUp("bo@example.com")
        val api = ApiClient.getInstance().api
        val request = ListItemRequest.Builder().setLocation(LatLngInfo(55.676, 12.568)).setRadius(5.0).setWithStockOnly(true).build()
        val found = api.listItems(request).items
        // Only the nearby items in stock: the sold-out bag and the store in another city are left out.
        assertEquals(listOf("101", "201"), found.map { it.information.itemId })
        val before = found[0].itemsAvailable

        val created = api.createOrder("101", CreateOrderRequest(2))

        assertEquals(CreateOrderState.SUCCESS, created.state)
        assertEquals(before - 2, api.getItem("101", ItemRequest()).itemsAvailable)
        assertEquals(2, created.order!!.quantity)
    }
}
