/*
 * Submits the session, PIN and email as a PIN login request through the shared ApiClient, and
 * retries once after a token refresh if the first call fails with HTTP 401. Any response that
 * comes back marks the user's email as verified before the service handles it. If the service
 * accepts the response, the stored emailSignupOngoing flag decides which listener callback runs.
 * Any exception along the way ends in the same onErrorCode callback, including a failed refresh or
 * a failed retry.
 */
package app.services.user

import app.api.ApiClient
import network.ApiUtils
import app.auth.TokenUtil
import app.biodata.AppSettings
import app.biodata.UserDataManager
import app.access.signup.LoginType
import com.app.tgtg.R
import com.app.tgtg.model.remote.user.requests.AuthByRequestPinRequest

suspend fun authByPin(
    service: UserService,
    listener: UserService.UserServiceCallbacks,
    session: String?,
    pin: String?,
    email: String?
) {
    val loginType = LoginType.EMAIL_USER
    try {
        // Validate token before making the request
        TokenUtil.validateToken()

        val response = try {
            // The client is created on first use and then reused, so the retry path repeats this
            // check.
            if (ApiClient.instance == null) ApiClient.instance = ApiClient(true, true)
            ApiClient.instance!!.api.authByRequestPin(
                AuthByRequestPinRequest(
                    session = session,
                    pin = pin,
                    email = email
                )
            )
        } catch (e: Exception) {
            // Only a 401 leads to a refresh; any other failure goes straight to the outer catch
            // and onErrorCode.
            if (!ApiUtils.hasHttpStatus(e, 401)) {
                throw e
            }

            // Retry once after a successful token refresh.
            if (!TokenUtil.refreshToken()) {
                throw e
            }
            if (ApiClient.instance == null) ApiClient.instance = ApiClient(true, true)
            ApiClient.instance!!.api.authByRequestPin(
                AuthByRequestPinRequest(
                    session = session,
                    pin = pin,
                    email = email
                )
            )
        }

        // This is set before handleUserResultSafely runs, so it stays true even when that call
        // returns false.
        UserDataManager.instance.userSettings.isUserEmailVerified = true

        val result = service.handleUserResultSafely(response)
        if (result) {
            val isSignup = AppSettings.appsettings.getBoolean("emailSignupOngoing", false)

            if (isSignup) {
                // Clear signup flag after successful signup completion
                AppSettings.appsettings.edit().putBoolean("emailSignupOngoing", false).apply()
                listener.onPreferenceUpdated(loginType, "Code")
            } else {
                listener.onPreferenceRemoved(loginType, "Code")
            }
        }
    } catch (e: Exception) {
        listener.onErrorCode(R.string.email_login_code_error)
    }
}
