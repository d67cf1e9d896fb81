/*
 * Sends an email sign-up request and routes the returned state to callbacks. A WAIT reply stores
 * the polling id and an ongoing-signup flag in app settings before starting a session. An
 * AUTHENTICATED reply hands the login response on. Any failure is first passed through
 * ExceptionMapper.from, then reported through onUserCountChanged with a string resource.
 */
package app.services.user

import app.access.signup.LoginType
import app.api.ApiClient
import app.biodata.AppSettings2
import app.errors.ExceptionMapper
import com.app.tgtg.R
import com.app.tgtg.model.remote.user.requests.SignUpByEmailRequest

internal suspend fun UserService.signUpByEmailContinuation(
    callback: UserService.UserServiceCallbacks,
    r: SignUpByEmailRequest
) {
    try {
        try {
            ApiClient.invoke().service.signUpByEmail(r).also {
                it.apply {
                    // A state other than these two, or a null one, matches no branch, so the call
                    // returns without any callback.
                    when (state) {
                        "WAIT" -> {
                            // Without a polling id nothing is stored; with an id but no email, the
                            // id is saved while the flag and session callback are skipped.
                            pollingId?.let { id ->
                                AppSettings2.appsettings.edit().putString("currentPollingId", id).apply()
                                r.email?.let { email ->
                                    AppSettings2.appsettings.edit().putBoolean("emailSignupOngoing", true).apply()
                                    callback.onSessionStarted(pollingId = id, email = email)
                                }
                            }
                        }

                        "AUTHENTICATED" -> {
                            loginResponse?.also { loginResponse ->
                                if (handleUserResultSafely(loginResponse)) {
                                    callback.onPreferenceUpdated(LoginType.EMAIL_USER, "None")
                                }
                            }
                        }
                    }
                }
            }
        } catch (t: Throwable) {
            // Rethrow as the API exception type when the failure can be mapped to one
            throw ExceptionMapper.from(t) ?: t
        }
    } catch (e: ExceptionMapper) {
        // This clause comes before the broader ones, so mapped exceptions get the generic message;
        // unrelated failures fall through to the connection message.
        callback.onUserCountChanged(R.string.generic_err_undefined_error)
    } catch (e: UserService.UserServiceException) {
        callback.onUserCountChanged(e.messageResId)
    } catch (t: Throwable) {
        callback.onUserCountChanged(R.string.generic_error_unable_to_connect_to_internet_please_try_again_later)
    }
}
