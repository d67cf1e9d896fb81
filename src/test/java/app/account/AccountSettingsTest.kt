package app.account

import analytics.Analytics
import androidx.lifecycle.SavedStateHandle
import app.analytics.store.OrderGateway
import app.api.ApiClient
import app.api.StandInTest
import app.biodata.AppSettingsManager
import app.biodata.LocationManager2
import app.biodata.UserDataManager
import app.discover.feed.UserRepository
import app.editdata.ui.ProfileField
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.edit.EditDataViewModel
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.notificationsettings.NotificationSettingsViewModel
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.trackingconsent.TrackingConsentViewModel
import com.app.tgtg.model.local.TrackingSettings
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AccountSettingsTest : StandInTest() {

    private val users = UserDataManager.instance
    private val api get() = ApiClient.getInstance().api

    /** Signed up, with the user loaded as the app keeps it, and the repository the account screens use. */
    private fun signedIn(email: String): UserRepository {
        signUp(email)
        users.setUser(runBlocking { api.getUser() })
        val app = RuntimeEnvironment.getApplication()
        return UserRepository(api, LocationManager2.getInstance(app), OrderGateway(app), users, AppSettingsManager.getInstance())
    }

    @Test
    fun nameAndPhoneChangesAreSavedAndComeBackOnReload() {
        val repository = signedIn("dan@example.com")
        val name = EditDataViewModel(SavedStateHandle(mapOf("DATA" to ProfileField.NAME)), repository, Analytics, users, users)
        assertEquals("Ann", name.originalName)

        users.getUser().name = "Dana"
        runBlocking { name.saveUser() }
        val phone = EditDataViewModel(SavedStateHandle(mapOf("DATA" to ProfileField.PHONE)), repository, Analytics, users, users)
        users.getUser().phoneCountryCode = "45"
        users.getUser().phoneNumber = "12345678"
        runBlocking { phone.saveUser() }

        val reloaded = runBlocking { api.getUser() }
        assertEquals("Dana", reloaded.name)
        assertEquals("45", reloaded.phoneCountryCode)
        assertEquals("12345678", reloaded.phoneNumber)
    }

    @Test
    fun trackingConsentReachesTheServer() {
        val repository = signedIn("eve@example.com")
        val model = TrackingConsentViewModel(SavedStateHandle(), repository, null, null)
        model.settings.value = TrackingSettings(true, true, false, 0L, 0L)

        model.setMarketingConsent(true)
        model.updateMarketingTimestamp()
        runBlocking { model.saveSettings() }

        assertTrue(runBlocking { api.getUser() }.allowMarketingDataCollection)
        assertTrue(users.getUser().allowMarketingDataCollection)
    }

    @Test
    fun notificationChoicesReachTheServer() {
        val repository = signedIn("fin@example.com")
        val model = NotificationSettingsViewModel(users, repository, Analytics)

        runBlocking {
            model.setPushNotifications(true)
            model.setNewsletter(true)
        }

        val reloaded = runBlocking { api.getUser() }
        assertTrue(reloaded.wantsPushNotifications())
        assertTrue(reloaded.wantsNewsletter())
        assertTrue(model.wantsPushNotifications())
    }
}
