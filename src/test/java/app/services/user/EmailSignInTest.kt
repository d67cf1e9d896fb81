package app.services.user

import analytics.AnalyticsTracker
import android.os.Looper
import app.access.signup.LoginType
import app.api.StandInTest
import app.biodata.UserDataManager
import com.app.tgtg.R
import com.app.tgtg.model.remote.user.requests.EmailAuthenticateRequest
import com.app.tgtg.model.remote.user.requests.LoginByThirdPartyRequest
import com.app.tgtg.model.remote.user.requests.SignUpByEmailRequest
import com.app.tgtg.model.remote.user.requests.SignUpByThirdPartyRequest
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** E-mail, link and third-party sign-in as the access screens drive UserService. */
@RunWith(RobolectricTestRunner::class)
class EmailSignInTest : StandInTest() {

    /** What the sign-in reports to the screens' view model, in order. */
    private class Reports : UserService.UserServiceCallbacks {
        val seen = mutableListOf<String>()
        override fun onLoggedIn() { seen += "tooManyRequests" }
        override fun onLoggedOut() { seen += "terms" }
        override fun onSessionStarted(pollingId: String, email: String) { seen += "signUpCode:$pollingId" }
        override fun onSessionEnded(sessionId: String, userId: String) { seen += "loginCode:$sessionId" }
        override fun onCredentialsChanged(username: String, password: String) { seen += "partner" }
        override fun onErrorCode(code: Int?) { seen += "error:$code" }
        override fun onUserCountChanged(userCount: Int?) { seen += "signUpError:$userCount" }
        override fun onStatusChanged(status: Int?) { seen += "status:$status" }
        override fun onRetryCountChanged(retryCount: Int?) { seen += "thirdPartySignUpError:$retryCount" }
        override fun onTokenChanged(token: String?) { seen += "newThirdPartyUser" }
        override fun onPreferenceUpdated(provider: LoginType, key: String) { seen += "signedUp:$provider:$key" }
        override fun onPreferenceRemoved(provider: LoginType, key: String) { seen += "loggedIn:$provider:$key" }
    }

    private val service = UserService()
    private val reports = Reports()

    @Before
    fun startSignedOut() {
        AnalyticsTracker.appContext = RuntimeEnvironment.getApplication()
        UserDataManager.instance.clearUser()
    }

    private fun next(): String {
        val deadline = System.currentTimeMillis() + 10_000
        while (reports.seen.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return reports.seen.removeAt(0)
    }

    @Test
    fun aGoogleAccountSignsUpOnceAndLogsInAfterwards() {
        val token = server.issueProviderToken("GOOGLE", "ida@example.com")
        service.launch { service.loginByThirdPartyCoroutine(reports, LoginByThirdPartyRequest(token, "ANDROID", "GOOGLE")) }
        assertEquals("newThirdPartyUser", next())

        service.launch { service.signUpByThirdPartyContinuation(reports, SignUpByThirdPartyRequest(token, "ANDROID", "GOOGLE", "DK", false, true)) }
        assertEquals("signedUp:GOOGLE_USER:None", next())

        service.launch { service.loginByThirdPartyCoroutine(reports, LoginByThirdPartyRequest(token, "ANDROID", "GOOGLE")) }
        assertEquals("loggedIn:GOOGLE_USER:None", next())
        assertEquals("ida@example.com", UserDataManager.instance.user.email)
    }

    @Test
    fun aTokenTheProviderNeverIssuedIsRefused() {
        val facebookToken = server.issueProviderToken("FACEBOOK", "jo@example.com")
        service.launch { service.loginByThirdPartyCoroutine(reports, LoginByThirdPartyRequest(facebookToken, "ANDROID", "GOOGLE")) }
        assertEquals("error:${R.string.generic_error_servers_are_busy}", next())
        assertFalse(UserDataManager.instance.isLoggedIn())
    }
}
