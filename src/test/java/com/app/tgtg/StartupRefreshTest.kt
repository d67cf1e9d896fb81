package com.app.tgtg

import android.os.Looper
import androidx.lifecycle.ProcessLifecycleOwner
import app.api.ApiClient
import app.api.StandInTest
import app.biodata.AppSettingsManager
import app.biodata.UserDataManager
import app.services.user.UserService
import com.app.tgtg.model.remote.user.requests.AuthByRequestPinRequest
import com.app.tgtg.model.remote.user.requests.SignUpByEmailRequest
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartupRefreshTest : StandInTest() {

    @Test
    fun comingToTheForegroundReloadsTheUserAndSendsThePushChoice() {
        val app = RuntimeEnvironment.getApplication()
        AppSettingsManager.instance.init(app)
        val login = runBlocking {
            val api = ApiClient.getInstance().api
            val started = api.signUpByEmail(SignUpByEmailRequest(email = "fay@example.com", name = "Fay", countryId = "DK"))
            api.authByRequestPin(AuthByRequestPinRequest(session = started.pollingId, pin = server.lastPin("fay@example.com"), email = "fay@example.com"))
        }
        UserService().handleUserResult(login)
        assertTrue(UserDataManager.instance.isLoggedIn())
        assertEquals(false, UserDataManager.instance.user.wantsPushNotifications())

        // Notifications are allowed on the device, so coming to the foreground sends that choice.
        AppLifecycleListener(app).onStart(ProcessLifecycleOwner.get())
        val deadline = System.currentTimeMillis() + 10_000
        while (!UserDataManager.instance.user.wantsPushNotifications() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        assertTrue(UserDataManager.instance.user.wantsPushNotifications())
        assertTrue(runBlocking { ApiClient.getInstance().api.getUser() }.wantsPushNotifications())
        assertTrue(AppSettingsManager.instance.settings.countries.isNotEmpty())
    }
}
