/*
 * Logs in through a third-party provider and reports every outcome through the listener. On an
 * accepted user result, the listener gets FACEBOOK_USER when the provider is "FACEBOOK" and
 * GOOGLE_USER otherwise. Failures are first mapped by ExceptionMapper and then sorted by type.
 */
package app.services.user

import app.access.signup.LoginType
import app.api.ApiClient
import app.errors.ExceptionMapper
import com.app.tgtg.R
import com.app.tgtg.model.remote.user.requests.LoginByThirdPartyRequest

internal suspend fun UserService.loginByThirdPartyCoroutine(
    listener: UserService.UserServiceCallbacks,
    request: LoginByThirdPartyRequest
) {
    try {
        try {
            val userResult = ApiClient.getInstance().tgtgApiService.loginByThirdParty(request)
            val success = handleUserResultSafely(userResult)
            if (success) {
                // Any provider other than exactly "FACEBOOK" falls to GOOGLE_USER.
                val loginType = if (request.provider == "FACEBOOK") {
                    LoginType.FACEBOOK_USER
                } else {
                    LoginType.GOOGLE_USER
                }
                listener.onPreferenceRemoved(loginType, "None")
            }
        } catch (t: Throwable) {
            // Failures are turned into API errors where they can be
            throw ExceptionMapper.from(t) ?: t
        }
    } catch (e: ExceptionMapper) {
        // A FAILED_LOGIN message, like status code 20 below, passes the request's access token to
        // onTokenChanged instead of reporting an error.
        if (e.message.orEmpty().contains("FAILED_LOGIN")) {
            listener.onTokenChanged(request.accessToken)
        } else {
            listener.onErrorCode(R.string.generic_error_servers_are_busy)
        }
    } catch (e: UserService.UserServiceException) {
        if (e.statusCode == 20) {
            listener.onTokenChanged(request.accessToken)
        } else {
            // Falls back to the busy-servers message when the exception carries no resource id.
            val messageResId =
                e.messageResId ?: R.string.generic_error_servers_are_busy
            listener.onErrorCode(messageResId)
        }
    } catch (e: Throwable) {
        // Every other failure gets the connectivity message.
        listener.onErrorCode(R.string.generic_error_unable_to_connect_to_internet_please_try_again_later)
    }
}
