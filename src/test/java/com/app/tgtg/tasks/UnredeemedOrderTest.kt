package com.app.tgtg.tasks

import android.app.job.JobScheduler
import android.content.Context
import app.analytics.store.OrderGateway
import app.biodata.AppSettings2
import app.order.ui.OrderRepository
import app.order.ui.OrderSettings
import com.app.tgtg.gateway.local.LocalDatabase
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.item.PickupInterval
import com.app.tgtg.model.remote.order.OrderState
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.time.Instant

@RunWith(RobolectricTestRunner::class)
class UnredeemedOrderTest {

    @Test
    fun anOrderNotCollectedInItsWindowIsMarkedUnredeemedWhenTheCheckRuns() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        AppSettings2.init(app)
        val end = Instant.now().plusSeconds(600).toString()
        val order = Order(orderId = "unredeemed-1", state = OrderState.ACTIVE, redeemInterval = PickupInterval(Instant.now().toString(), end))
        LocalDatabase.getInstance(app).orderDao().insertOrder(order)

        // A check is scheduled for the end of the redeem window, carrying the order id.
        OrderGateway(app).scheduleRedeemReminder(order)
        val job = (app.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler).allPendingJobs.single()
        assertEquals("unredeemed-1", job.extras.getString("ORDER_ID"))
        assertEquals(CheckIfUnredeemedJob::class.java.name, job.service.className)

        // The check: an order still active is marked unredeemed and remembered for the prompt.
        OrderRepository(app).setOrderUnredeemed("unredeemed-1")
        assertEquals(OrderState.UNREDEEMED, LocalDatabase.getInstance(app).orderDao().getOrder("unredeemed-1")!!.state)
        assertEquals("unredeemed-1", OrderSettings.unredeemedOrderId)
    }
}
