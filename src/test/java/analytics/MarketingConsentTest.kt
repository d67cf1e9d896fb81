package analytics

import app.braze.BrazeSessionFragment
import com.braze.Braze
import com.braze.events.IEventSubscriber
import com.braze.events.SessionStateChangedEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.Collections

/** Outside the US and Canada no consent is stored at start, so MainApplication leaves marketing off. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "de-rDE")
class MarketingConsentTest {

    @Test
    fun brazeStartsOnlyWhenMarketingIsStarted() {
        val app = RuntimeEnvironment.getApplication()
        val sessions = Collections.synchronizedList(ArrayList<SessionStateChangedEvent>())
        val subscriber = IEventSubscriber<SessionStateChangedEvent> { sessions += it }

        // Every start runs the general tracker; a screen opens a Braze session as it starts.
        AnalyticsTracker.init(app)
        Braze.getInstance(app).subscribeToSessionUpdates(subscriber)
        Robolectric.buildActivity(BrazeSessionFragment::class.java).setup()
        Thread.sleep(1500)
        assertTrue(sessions.none { it.eventType == SessionStateChangedEvent.ChangeType.SESSION_STARTED })

        // With marketing consent MainApplication starts marketing: now the screen's session starts.
        AnalyticsTracker.initMarketing(app)
        Braze.getInstance(app).subscribeToSessionUpdates(subscriber)
        Robolectric.buildActivity(BrazeSessionFragment::class.java).setup()
        val deadline = System.currentTimeMillis() + 10_000
        val started = { sessions.count { it.eventType == SessionStateChangedEvent.ChangeType.SESSION_STARTED } }
        while (started() == 0 && System.currentTimeMillis() < deadline) Thread.sleep(20)
        assertEquals(1, started())
    }
}
