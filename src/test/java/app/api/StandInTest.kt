package app.api

import com.app.tgtg.model.remote.Server
import com.app.tgtg.model.remote.user.requests.AuthByRequestPinRequest
import com.app.tgtg.model.remote.user.requests.SignUpByEmailRequest
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import standin.StandInServer

/** Starts the stand-in server on a free port and points the app's client at it. */
abstract class StandInTest {
    lateinit var server: StandInServer

    @Before
    fun startServer() {
        server = StandInServer(0).start()
        ApiClient.currentServer = Server()
        ApiClient.instance = null
        ApiClient.accessToken = { null }
    }

    @After
    fun stopServer() {
        server.stop()
        System.clearProperty(Server.PORT_PROPERTY)
    }

    /** Signs up by e-mail with the mailed PIN; returns the access token. */
    fun signUp(email: String): String = runBlocking {
        val api = ApiClient.getInstance().api
        val started = api.signUpByEmail(SignUpByEmailRequest(email = email, name = "Ann", countryId = "DK"))
        val login = api.authByRequestPin(AuthByRequestPinRequest(session = started.pollingId, pin = server.lastPin(email), email = email))
        ApiClient.accessToken = { login.accessToken }
        login.accessToken
    }
}
