package alrivel

import app.api.StandInTest
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StoreSignupTest : StandInTest() {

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
