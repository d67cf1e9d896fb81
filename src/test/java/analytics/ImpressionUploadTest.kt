/*
 * Checks that impressions whose upload failed while the server was down stay in the local
 * database, and that they all go out in one tracking request once a sign-in succeeds. The test
 * empties the process-wide DiscoverTracker queue and the impression table first. It then shows the
 * list near the harbour and stops the server. It waits up to two flush intervals until the shown
 * items are stored. Finally it restarts the server, signs in by PIN and waits for the send.
 */
package analytics

import androidx.recyclerview.widget.RecyclerView
import app.api.ApiClient
import app.auth.MainTab
import app.services.user.UserService
import browse.item.BrowseListItem
import com.app.tgtg.R
import com.app.tgtg.activities.main.MainScreenTest
import com.app.tgtg.gateway.local.LocalDatabase
import com.app.tgtg.model.remote.Server
import com.app.tgtg.model.remote.user.requests.AuthByRequestPinRequest
import com.app.tgtg.model.remote.user.requests.EmailAuthenticateRequest
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class ImpressionUploadTest : MainScreenTest() {

    @Test
    fun aFailedSendIsKeptAndSentWithTheNextBatch() {
        val queue = DiscoverTracker.get(app)
        val dao = LocalDatabase.getInstance(app).impressionDao()
        // The queue lives as long as the test process: begin as a fresh start does, with nothing queued or seen.
        queue.drain(); queue.trackedItems.clear(); queue.seenItems.clear()
        // Waits for the queue's running child jobs, so a write still in flight cannot land after
        // clearAll and leave stale rows.
        runBlocking { queue.coroutineContext.job.children.forEach { it.join() }; dao.clearAll() }

        // The list shows the items near the harbour; when the queue's timer sends what was seen, the server cannot be reached.
        val main = mainNear(MainTab.LIST, "Harbour")
        val list = main.findViewById<RecyclerView>(R.id.rvListItems)
        waitFor({ listItems(list).toString() }) { "Surprise bag" in listItems(list) }
        server.stop()
        // The item ids of the browse rows the adapter holds are the impressions the failed send
        // must have kept.
        val shown = (list.adapter as bk.a<*>).o.adapterItems.filterIsInstance<BrowseListItem>().map { it.item!!.information.itemId }.toSet()
        val kept = { runBlocking { dao.queryImpressions(10) }.map { it.itemId }.toSet() }
        // Two flush intervals give the timer at least one full tick to try the send and fail
        // before the stored rows are compared.
        val deadline = System.currentTimeMillis() + 2 * ItemImpressionManager.FLUSH_INTERVAL_MS
        while (kept().isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(100)
        assertEquals(shown, kept())

        // Back again, the user signs in with the mailed PIN: the sign-in sends the kept impressions.
        server.start()
        // A fresh Server and a null instance make getInstance build a new client against the
        // restarted server.
        ApiClient.currentServer = Server()
        ApiClient.instance = null
        val login = runBlocking {
            val api = ApiClient.getInstance().api
            val started = api.authByEmail(EmailAuthenticateRequest(email = "ann@example.com"))
            api.authByRequestPin(AuthByRequestPinRequest(session = started.pollingId, pin = server.lastPin("ann@example.com"), email = "ann@example.com"))
        }
        // handleUserResultSafely stores the signed-in user, and that sign-in is what triggers the
        // send of the kept impressions.
        assertTrue(UserService().handleUserResultSafely(login))
        val sendBy = System.currentTimeMillis() + 10_000
        while (server.received.none { it.first == "tracking" } && System.currentTimeMillis() < sendBy) Thread.sleep(20)

        val sent = server.received.filter { it.first == "tracking" }
        // Exactly one tracking request: the kept impressions go out together in one batch, not one
        // request per item.
        assertEquals(1, sent.size)
        // The request body is the assertion message, so a missing id shows the payload that was
        // actually sent.
        assertTrue(sent[0].second, shown.all { sent[0].second.contains(it) })
        assertFalse(queue.postingDisabled)
        // The rows are deleted only after a successful send, so an empty table confirms the batch
        // was accepted.
        assertTrue(runBlocking { dao.queryImpressions(10) }.isEmpty())
    }
}
