/*
 * Sends a third-party sign-up request and reports the login type only when handling its result
 * succeeds. Failures are mapped the same way and reported through onRetryCountChanged with a
 * string resource.
 */
package app.services.user

import app.access.signup.LoginType
import app.api.ApiClient
import app.errors.ExceptionMapper
import com.app.tgtg.R
import com.app.tgtg.model.remote.user.requests.SignUpByThirdPartyRequest

internal suspend fun UserService.signUpByThirdPartyContinuation(
    callback: UserService.UserServiceCallbacks,
    r: SignUpByThirdPartyRequest
) {
    try {
        try {
            ApiClient.invoke().service.signUpByThirdParty(r).also {
                if (handleUserResultSafely(it)) {
                    // Only the exact provider "FACEBOOK" yields FACEBOOK_USER; any other value,
                    // including null, yields GOOGLE_USER.
                    callback.onPreferenceUpdated(
                        if (r.provider == "FACEBOOK") LoginType.FACEBOOK_USER
                        else LoginType.GOOGLE_USER, "None"
                    )
                }
            }
        } catch (t: Throwable) {
            // Rethrow as the API exception type when the failure can be mapped to one
            throw ExceptionMapper.from(t) ?: t
        }
    } catch (e: ExceptionMapper) {
        callback.onRetryCountChanged(R.string.generic_error_servers_are_busy)
    } catch (e: UserService.UserServiceException) {
        callback.onRetryCountChanged(e.messageResId)
    } catch (t: Throwable) {
        // Errors that are neither mapped nor a UserServiceException end up here.
        callback.onRetryCountChanged(R.string.generic_error_unable_to_connect_to_internet_please_try_again_later)
    }
}
