package app.order.ui

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.work.Configuration
import androidx.work.WorkManager
import app.api.ApiClient
import app.errors.ExceptionMapper
import app.order.OrdersTest
import com.app.tgtg.gateway.local.LocalDatabase
import com.app.tgtg.model.remote.Server
import com.app.tgtg.model.remote.order.OrderState
import java.util.concurrent.Executor
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
class OrderViewModelTest : OrdersTest() {
    private val app get() = RuntimeEnvironment.getApplication()

    private fun shownOrder(orderId: String) = OrderViewModel(OrderRepository(app)).also { model ->
        model.fetchOrder(orderId)
        waitFor { model.orderLiveData.value?.state == OrderState.ACTIVE }
    }

    @Test
    fun aRedeemMadeOfflineIsStoredAndSentByTheWorkerWhenTheNetworkIsBack() {
        val now = Executor { it.run() }
        WorkManager.initialize(app, Configuration.Builder().setExecutor(now).setDefaultProcessName(android.app.Application.getProcessName()).build())
        signUp("cy@example.com")
        val orderId = paidOrder()
        val model = shownOrder(orderId)

        // Offline: no network, and the server's name does not resolve.
        val manager = app.getSystemService(ConnectivityManager::class.java)
        val connectivity = shadowOf(manager)
        val online = manager.activeNetworkInfo
        connectivity.setActiveNetworkInfo(null)
        ApiClient.currentServer = Server(domain = "http://offline.invalid/")
        ApiClient.instance = null
        model.redeemOrder()

        waitFor { model.orderLiveData.value?.state == OrderState.REDEEMED }
        assertEquals(true, runBlocking { LocalDatabase.getInstance(app).orderDao().getOrder(orderId) }!!.needsSync)
        assertEquals(OrderState.ACTIVE, server.orderState(orderId))

        // The network is back: the waiting work runs.
        ApiClient.currentServer = Server()
        ApiClient.instance = null
        connectivity.setActiveNetworkInfo(online)
        val validated = ShadowNetworkCapabilities.newInstance()
        shadowOf(validated).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        connectivity.setNetworkCapabilities(manager.activeNetwork, validated)
        connectivity.networkCallbacks.forEach { it.onCapabilitiesChanged(manager.activeNetwork!!, validated) }
        waitFor { server.orderState(orderId) == OrderState.REDEEMED }
        waitFor { runBlocking { LocalDatabase.getInstance(app).orderDao().getOrder(orderId) } == null }
    }

    @Test
    fun cancellingBeforeTheDeadlineCancelsTheOrderAndAfterItReportsTheDeadline() {
        signUp("di@example.com")
        val early = paidOrder()
        val model = shownOrder(early)
        model.cancelOrder()
        waitFor { model.orderLiveData.value?.state == OrderState.REFUNDED_OR_CANCELLED }
        assertEquals(OrderState.REFUNDED_OR_CANCELLED, server.orderState(early))

        val late = paidOrder()
        val lateModel = shownOrder(late)
        server.passCancelDeadline(late)
        lateModel.cancelOrder()
        waitFor { lateModel.errorLiveData.value != null }
        assertEquals("CANCEL_FAILED_DEADLINE_EXCEEDED", (lateModel.errorLiveData.value!!.getContentIfNotHandled() as ExceptionMapper).code)
        assertEquals(OrderState.ACTIVE, server.orderState(late))
    }
}
