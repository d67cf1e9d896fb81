package app.api

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SignUpByEmailTest : StandInTest() {
    @Test
    fun signUpByEmailWithPinThenReadsTheUserBack() {
        signUp("ann@example.com")
        val user = runBlocking { ApiClient.getInstance().api.getUser() }
        assertEquals("ann@example.com", user.email)
        assertEquals("DK", user.countryIso)
    }
}
