package app.api

import app.auth.TokenUtil
import app.biodata.UserDataManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TokenRefreshTest : StandInTest() {
    @Test
    fun anExpiredAccessTokenIsRefreshedBeforeTheNextCall() = runBlocking {
        server.accessTokenTtlSeconds = 0
        val first = signUp("cy@example.com")
        server.accessTokenTtlSeconds = 3600
        Thread.sleep(1100)

        TokenUtil.validateToken()

        assertNotEquals(first, UserDataManager.instance.getAccessToken())
        assertEquals("cy@example.com", ApiClient.getInstance().api.getUser().email)
    }

    @Test
    fun aRefusedRefreshTokenSignsTheUserOut() = runBlocking {
        signUp("dee@example.com")
        ApiClient.getInstance().api.logout()

        assertFalse(TokenUtil.refreshToken())
        assertNull(UserDataManager.instance.getAccessToken())
    }
}
