package alrivel

import app.api.ApiClient
import app.api.StandInTest
import app.biodata.UserDataManager
import com.app.tgtg.model.remote.Country
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StoreSignupTest : StandInTest() {

    @Test
    fun aBusinessSignsUpInTheChosenCountryAndGetsItsStorePage() {
        signUp("shop@example.com")
        UserDataManager.instance.setUser(runBlocking { ApiClient.getInstance().api.getUser() })
        val model = AlriVelViewModel()
        model.selectedCountry = Country(iso = "DK", displayName = "Denmark")
        model.locale = "da-DK"

        runBlocking { model.submitSelectedCountry() }

        assertEquals(true, model.onboarded.value)
        assertFalse(model.loadingState.value!!.getContentIfNotHandled()!!)
        assertTrue(server.received.any { it.first == "selfOnboard" && "\"DK\"" in it.second && "da-DK" in it.second })
        assertTrue(UserDataManager.instance.getUserSettings().myStoreUrl!!.endsWith("mystore/" + UserDataManager.instance.getUser().userId))
    }

    @Test
    fun withoutACountryNothingIsSent() {
        signUp("shop2@example.com")
        val model = AlriVelViewModel()
        model.locale = "da-DK"

        runBlocking { model.submitSelectedCountry() }

        assertEquals(false, model.onboarded.value)
        assertFalse(server.received.any { it.first == "selfOnboard" })
    }
}
