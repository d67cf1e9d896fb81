package com.app.tgtg.gateway.local

import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.item.response.ItemsSalesTax
import com.app.tgtg.model.remote.item.response.PackagingOptions
import com.app.tgtg.model.remote.order.OrderState
import com.app.tgtg.model.remote.payment.Price
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LocalDatabaseTest {

    @Test
    fun orderIsStoredReadBackAndChangedThroughTheDao() = runBlocking {
        val dao = LocalDatabase.getInstance(RuntimeEnvironment.getApplication()).orderDao()
        val order = Order(
            orderId = "receipt-1",
            itemName = "Surprise bag",
            quantity = 2,
            packagingOption = PackagingOptions.BAG_ALLOWED,
            price = Price("DKK", 2, 3900),
            salesTaxes = arrayListOf(ItemsSalesTax("VAT", Price("DKK", 2, 780), 25.0)),
            state = OrderState.ACTIVE,
            storeName = "Bakery"
        )

        dao.insertOrder(order)
        val stored = dao.getOrder("receipt-1")!!
        assertEquals("Surprise bag", stored.itemName)
        assertEquals(2, stored.quantity)
        assertEquals(PackagingOptions.BAG_ALLOWED, stored.packagingOption)
        assertEquals(Price("DKK", 2, 3900), stored.price)
        assertEquals(order.salesTaxes, stored.salesTaxes)
        assertEquals(listOf("receipt-1"), dao.getAllOrders().map { it.orderId })

        // Redeeming changes the state and marks the row for syncing; the order leaves the
        // active list.
        val changed = dao.createOrder("receipt-1", OrderState.REDEEMED, true)!!
        assertEquals(OrderState.REDEEMED, changed.state)
        assertEquals(OrderState.REDEEMED, dao.getOrder("receipt-1")!!.state)
        assertEquals(true, dao.getOrder("receipt-1")!!.needsSync)
        assertEquals(emptyList<Order>(), dao.getAllOrders())
        assertNull(dao.createOrder("unknown", OrderState.REDEEMED, true))
    }
}
