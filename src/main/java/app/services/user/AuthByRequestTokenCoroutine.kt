/*
 * Authenticates a user with a request token and reports the outcome only through its two
 * callbacks. It validates the stored token first, then sends the request. If the request fails
 * with status 401, the token is refreshed and the request is retried once. Any other failure, a
 * failed refresh or a failing retry reports the generic error resource. An accepted user result
 * marks the email as verified and passes on the stored email-signup flag.
 */
package app.services.user

import app.api.ApiClient
import app.auth.TokenUtil
import app.biodata.AppSettings
import app.biodata.UserDataManager
import network.hasHttpStatus
import com.app.tgtg.R
import com.app.tgtg.model.remote.user.requests.AuthByRequestTokenRequest
import com.app.tgtg.model.remote.user.response.LoginResponse

internal suspend fun UserService.authByRequestTokenCoroutine(
    onEmailSignupResult: (Boolean) -> Unit,
    onError: (Int) -> Unit,
    provider: String,
    credential: String,
    role: String
) {
    // A failed token check ends the call before any network request is sent.
    try {
        TokenUtil.validateToken()
    } catch (e: Exception) {
        onError(R.string.generic_err_undefined_error)
        return
    }

    val response = try {
        ApiClient.getInstance().tgtgApiService.authByRequestToken(
            AuthByRequestTokenRequest(
                email = provider,
                name = credential,
                token = role
            )
        )
    } catch (e: Exception) {
        if (!e.hasHttpStatus(401)) {
            onError(R.string.generic_err_undefined_error)
            return
        }
        // On 401 the token is refreshed and the request retried once
        val refreshed = try {
            TokenUtil.refreshToken()
        } catch (refreshError: Exception) {
            // A refresh that throws counts as a failed refresh, so it also ends in the generic
            // error.
            false
        }
        if (refreshed) {
            try {
                val retryResponse = ApiClient.getInstance().tgtgApiService.authByRequestToken(
                    AuthByRequestTokenRequest(
                        email = provider,
                        name = credential,
                        token = role
                    )
                )
                processAuthByRequestTokenResponse(onEmailSignupResult, retryResponse)
            } catch (e: Exception) {
                onError(R.string.generic_err_undefined_error)
            }
        } else {
            onError(R.string.generic_err_undefined_error)
        }
        // Returning here keeps the retry path from also running the first-response handling below.
        return
    }

    try {
        processAuthByRequestTokenResponse(onEmailSignupResult, response)
    } catch (e: Exception) {
        onError(R.string.generic_err_undefined_error)
    }
}

private fun UserService.processAuthByRequestTokenResponse(
    onEmailSignupResult: (Boolean) -> Unit,
    response: LoginResponse
) {
    // If the result is rejected, neither callback runs, so the caller hears nothing.
    if (handleUserResultSafely(response)) {
        val userEmail = UserDataManager.getInstance().userSettings
        userEmail.isUserEmailVerified = true

        val preferences = AppSettings.appsettings
        // The flag reads as false when it was never stored.
        val emailSignupOngoing = preferences.getBoolean("emailSignupOngoing", false)

        onEmailSignupResult(emailSignupOngoing)
    }
}
