package analytics

import app.api.ApiClient
import app.api.StandInTest
import app.services.user.UserService
import com.app.tgtg.gateway.local.LocalDatabase
import com.app.tgtg.model.remote.user.requests.AuthByRequestPinRequest
import com.app.tgtg.model.remote.user.requests.SignUpByEmailRequest
import com.app.tgtg.model.remote.Server
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.item.requests.ListItemRequest
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ImpressionUploadTest : StandInTest() {

    @Test
    fun aFailedSendIsKeptAndSentWithTheNextBatch() {
        val app = RuntimeEnvironment.getApplication()
        AnalyticsTracker.appContext = app
        val login = runBlocking {
            val api = ApiClient.getInstance().api
            val started = api.signUpByEmail(SignUpByEmailRequest(email = "imp@example.com", name = "Imp", countryId = "DK"))
            api.authByRequestPin(AuthByRequestPinRequest(session = started.pollingId, pin = server.lastPin("imp@example.com"), email = "imp@example.com"))
        }
        UserService().handleUserResult(login)
        val items = runBlocking {
            val request = ListItemRequest.Builder().setLocation(LatLngInfo(55.676, 12.568)).setRadius(5.0).build()
            ApiClient.getInstance().api.listItems(request).items
        }
        val manager = ItemImpressionManager.forContext(app)
        val dao = LocalDatabase.getInstance(app).impressionDao()
        // The manager lives as long as the test process: begin as a fresh start does, with nothing queued or seen.
        manager.drain(); manager.trackedItems.clear(); manager.seenItems.clear()
        // An earlier test's flush may still be storing its unsent batch: let it end, then start empty.
        runBlocking { manager.coroutineContext.job.children.forEach { it.join() }; dao.clearAll() }

        // The server cannot be reached: the batch is stored and posting stops.
        server.stop()
        manager.trackImpression(items[0], null, ContextType.LIST, 0, 0, null)
        runBlocking { manager.post() }
        assertTrue(manager.postingDisabled)
        assertEquals(listOf(items[0].information.itemId), runBlocking { dao.queryImpressions(10) }.map { it.itemId })

        // Back again: the next flush sends the kept impression together with the new one.
        server.start()
        ApiClient.currentServer = Server()
        ApiClient.instance = null
        manager.trackImpression(items[1], null, ContextType.LIST, 0, 1, null)
        manager.flush()
        val deadline = System.currentTimeMillis() + 10_000
        while (server.received.none { it.first == "tracking" } && System.currentTimeMillis() < deadline) Thread.sleep(20)

        val sent = server.received.filter { it.first == "tracking" }
        assertEquals(1, sent.size)
        assertTrue(sent[0].second.contains(items[0].information.itemId) && sent[0].second.contains(items[1].information.itemId))
        assertFalse(manager.postingDisabled)
        assertTrue(runBlocking { dao.queryImpressions(10) }.isEmpty())
    }
}
