/*
 * Posts an email login request and turns the returned state into a listener callback. WAIT saves
 * the polling id in settings and reports it with the email, TERMS and PARTNER call their own
 * callbacks, and any other state does nothing. Failures are first mapped to ExceptionMapper where
 * possible, so that a TOO_MANY_REQUESTS code can be told apart from other errors.
 */
package app.services.user

import android.util.Log
import app.api.ApiClient
import app.biodata.AppSettings
import app.errors.ExceptionMapper
import com.app.tgtg.model.remote.user.requests.EmailAuthenticateRequest

suspend fun authPollingRequest(listener: UserService.UserServiceCallbacks, authByEmailRequest: EmailAuthenticateRequest) {
    try {
        try {
            if (ApiClient.instance == null) ApiClient.instance = ApiClient(true, true)

            val authResponse = ApiClient.instance!!.api.authByEmail(authByEmailRequest)
            Log.d("UserService", "authResponse.state: ${authResponse.state}")

            when (authResponse.state) {
                "WAIT" -> {
                    // A missing polling id or email returns quietly, with no callback at all.
                    val pollingId = authResponse.pollingId ?: return

                    AppSettings.appsettings.edit().putString("currentPollingId", pollingId).apply()

                    // The polling id is already stored by this point, even if a missing email then
                    // stops the callback.
                    val email = authByEmailRequest.email ?: return

                    listener.onSessionEnded(pollingId, email)
                }
                "TERMS" -> listener.onLoggedOut()
                "PARTNER" -> {
                    val partnerUrl = authResponse.partnerUrl ?: return
                    val email = authByEmailRequest.email ?: return
                    listener.onCredentialsChanged(partnerUrl, email)
                }
            }
        } catch (e: Throwable) {
            // Convert API failures into ExceptionMapper where possible.
            throw ExceptionMapper.fromThrowable(e) ?: e
        }
    } catch (e: ExceptionMapper) {
        // TOO_MANY_REQUESTS has its own callback; other mapped errors report an error.
        if (e.code == "TOO_MANY_REQUESTS") {
            listener.onLoggedIn()
        } else {
            listener.onErrorCode(null)
        }
    } catch (e: Exception) {
        listener.onErrorCode(null)
    }
}
