/*
 * Drives the business sign-up screen against the test server with a freshly signed-up user and
 * taps submit before any country is chosen. It then checks three things: the loading popup is no
 * longer showing, the activity is not finishing, and the server never received a selfOnboard
 * request.
 */
package alrivel

import android.content.Intent
import android.view.View
import app.api.StandInTest
import app.rating.LoadingPopup
import com.app.tgtg.R
import com.app.tgtg.activities.storesignup.StoreSignupActivity
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class StoreSignupTest : StandInTest() {

    /** The business sign-up screen as the More tab opens it: submitting before a country is chosen sends nothing and stays. */
    @Test
    fun withoutACountryNothingIsSent() {
        signUp("shop2@example.com")
        val app = RuntimeEnvironment.getApplication()
        val signup = Robolectric.buildActivity(StoreSignupActivity::class.java, Intent(app, StoreSignupActivity::class.java)).setup().get()
        // Advances the main looper by 1100 ms, so work the screen posted at start with a delay up
        // to that long runs before the tap.
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS)

        signup.findViewById<View>(R.id.btnSubmit).performClick()
        // One more second lets the work the submit posted run, including hiding the loading
        // overlay again.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)

        // The loading overlay came and went, and the screen stays open.
        assertFalse((shadowOf(app).latestPopupWindow as LoadingPopup).isShowing)
        assertFalse(signup.isFinishing)
        // The server records each request with its name as the pair's first element, so no entry
        // named selfOnboard means nothing was sent.
        assertFalse(server.received.any { it.first == "selfOnboard" })
    }
}
