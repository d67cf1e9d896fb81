package com.app.tgtg.tasks

import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.os.Looper
import android.os.PersistableBundle
import androidx.work.Configuration
import androidx.work.WorkManager
import app.analytics.store.OrderGateway
import app.biodata.AppSettings2
import app.order.ui.OrderSettings
import com.app.tgtg.gateway.local.LocalDatabase
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.item.PickupInterval
import com.app.tgtg.model.remote.order.OrderState
import java.time.Instant
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CheckIfUnredeemedJobTest {

    @Test
    fun anOrderStillActiveAfterItsRedeemWindowIsMarkedUnredeemed() {
        val app = RuntimeEnvironment.getApplication()
        AppSettings2.init(app)
        runCatching { WorkManager.initialize(app, Configuration.Builder().build()) }
        val ended = PickupInterval(Instant.now().minusSeconds(7200).toString(), Instant.now().minusSeconds(60).toString())
        runBlocking {
            OrderGateway(app).appendToLocalDatabase(listOf(Order(orderId = "o-7", state = OrderState.ACTIVE, pickupInterval = ended, redeemInterval = ended)))
            // The main screen's receipt check reads the stored orders, which writes the expired
            // active ones back; the order must still be there for the job.
            OrderGateway(app).getLocalOrders()
        }

        // The gateway scheduled the check; the system runs it with the job's extras.
        val job = shadowOf(app.getSystemService(JobScheduler::class.java)).getPendingJob(2)!!
        assertEquals("o-7", job.extras.getString("ORDER_ID"))
        assertEquals(CheckIfUnredeemedJob::class.java.name, job.service.className)
        val service = Robolectric.setupService(CheckIfUnredeemedJob::class.java)
        // The job stays open while the update runs, and the update finishes it.
        assertTrue(service.onStartJob(parameters(job.id, job.extras)))

        val dao = LocalDatabase.getInstance(app).orderDao()
        val deadline = System.currentTimeMillis() + 10_000
        while (OrderSettings.unredeemedOrderId == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals(OrderState.UNREDEEMED, runBlocking { dao.getOrder("o-7") }!!.state)
        assertEquals("o-7", OrderSettings.unredeemedOrderId)
        while (!shadowOf(service).isJobFinished && System.currentTimeMillis() < deadline) Thread.sleep(10)
        assertTrue(shadowOf(service).isJobFinished)
        runBlocking { dao.clearAll() }
    }

    /** The system's JobParameters for a job (its constructor is hidden): the id and extras, the rest empty. */
    fun parameters(id: Int, extras: PersistableBundle): JobParameters {
        val constructor = JobParameters::class.java.declaredConstructors.maxByOrNull { it.parameterCount }!!
        constructor.isAccessible = true
        val args = constructor.parameterTypes.map { type ->
            when (type) {
                Int::class.javaPrimitiveType -> id
                Boolean::class.javaPrimitiveType -> false
                PersistableBundle::class.java -> extras
                else -> null
            }
        }
        return constructor.newInstance(*args.toTypedArray()) as JobParameters
    }
}
