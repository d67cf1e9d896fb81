package app.biodata

import app.api.ApiClient
import app.api.StandInTest
import app.discover.feed.ApiServiceHolder
import app.services.user.UserService
import com.app.tgtg.model.remote.PushToken
import com.app.tgtg.model.remote.user.requests.AuthByRequestPinRequest
import com.app.tgtg.model.remote.user.requests.SignUpByEmailRequest
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import com.google.firebase.provider.FirebaseInitProvider
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PushTokenTest : StandInTest() {

    @Test
    fun afterLoginTheFirebaseTokenIsSavedAsThePushToken() {
        // Android creates the manifest's providers at start; Firebase sets itself up in one.
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.app.tgtg.firebaseinitprovider")
        val login = runBlocking {
            val api = ApiClient.getInstance().api
            val started = api.signUpByEmail(SignUpByEmailRequest(email = "pia@example.com", name = "Pia", countryId = "DK"))
            api.authByRequestPin(AuthByRequestPinRequest(session = started.pollingId, pin = server.lastPin("pia@example.com"), email = "pia@example.com"))
        }
        UserService().handleUserResult(login)
        val userId = UserDataManager.instance.user.userId!!

        // Without Google Play services there is no Firebase token.
        AppSettings2.appsettings.edit().putBoolean("_googlePlayAvailable", false).apply()
        assertNull(runBlocking { PlatformManager.getFirebaseToken() })

        // With them (as MainApplication records), the token goes to the server the way
        // MainDataSourceImpl's getAuthToken and registerPushToken hand it on.
        AppSettings2.appsettings.edit().putBoolean("_googlePlayAvailable", true).apply()
        val token = runBlocking { PlatformManager.getFirebaseToken() }
        assertNotNull(token)
        val saved = runBlocking { ApiServiceHolder(ApiClient.getInstance().api).apiService.savePushToken(PushToken(token!!)) }

        assertTrue(saved.isSuccessful)
        assertEquals(token, server.pushToken(userId))
    }
}
