/*
 * Base for order tests. After each test it empties the orders stored locally. Its helpers create a
 * paid order through the API and poll the main looper until a condition holds.
 */
package app.order

import android.os.Looper
import app.api.ApiClient
import app.api.StandInTest
import com.app.tgtg.model.remote.order.Authorization
import com.app.tgtg.model.remote.order.AuthorizationPayload
import com.app.tgtg.model.remote.order.request.CreateOrderRequest
import com.app.tgtg.model.remote.order.request.CreatePaymentRequest
import kotlinx.coroutines.runBlocking
import com.app.tgtg.gateway.local.LocalDatabase
import org.junit.After
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A signed-in user with orders reserved and paid through the stand-in server's own calls. */
abstract class OrdersTest : StandInTest() {

    /** The app's database outlives a test; the orders it stored are removed. */
    @After
    fun clearStoredOrders() = runBlocking {
        LocalDatabase.getInstance(RuntimeEnvironment.getApplication()).orderDao().clearAll()
    }

    /** Reserves one bag of the item and pays for it with the gateway set to pay; returns the order id. */
    fun paidOrder(itemId: String = "101"): String = runBlocking {
        val api = ApiClient.getInstance().api
        // One bag is requested; the !! fails the test at once if the server returns no order.
        val order = api.createOrder(itemId, CreateOrderRequest(1)).order!!
        // Set before the payment call, so the server treats this payment as successful.
        server.gatewayPays = true
        api.createPayment(order.orderId, CreatePaymentRequest(Authorization(AuthorizationPayload(payload = "card"), "ADYEN")))
        order.orderId
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // One more idle after the loop, so work posted by the last answer runs before the final
        // check.
        shadowOf(Looper.getMainLooper()).idle()
        // Fails the test if the condition still does not hold after ten seconds.
        assertTrue(condition())
    }
}
