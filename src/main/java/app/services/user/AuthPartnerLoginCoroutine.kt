/*
 * Logs a user in with an email and a direct web-to-app login token. It calls onSuccess once
 * handleUserResultSafely accepts the returned user result. The stored token is validated before
 * the request. A request that fails with status 401 gets one token refresh and one retry. Any
 * other failure, a refresh that fails or throws, or a failing retry reports the generic error
 * resource through onError.
 */
package app.services.user

import app.api.ApiClient
import app.auth.TokenUtil
import network.hasHttpStatus
import com.app.tgtg.R
import com.app.tgtg.model.remote.user.requests.DirectWebToAppLoginRequest

internal suspend fun UserService.authPartnerLoginCoroutine(
    onSuccess: () -> Unit,
    onError: (Int) -> Unit,
    email: String,
    token: String
) {
    try {
        TokenUtil.validateToken()
    } catch (e: Exception) {
        onError(R.string.generic_err_undefined_error)
        return
    }

    val response = try {
        ApiClient.getInstance().tgtgApiService.loginByDirectWebToAppLoginToken(
            DirectWebToAppLoginRequest(
                userId = email,
                directWebToAppLoginToken = token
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
            false
        }
        // Only one retry is made, so a second 401 lands in the catch below as a generic error.
        if (refreshed) {
            try {
                val retryResponse = ApiClient.getInstance().tgtgApiService.loginByDirectWebToAppLoginToken(
                    DirectWebToAppLoginRequest(
                        userId = email,
                        directWebToAppLoginToken = token
                    )
                )
                // A rejected result calls neither callback, on the retry as on the first response.
                if (handleUserResultSafely(retryResponse)) {
                    onSuccess()
                }
            } catch (e: Exception) {
                onError(R.string.generic_err_undefined_error)
            }
        } else {
            onError(R.string.generic_err_undefined_error)
        }
        // Returning keeps the retry path from reaching the first-response handling below.
        return
    }

    try {
        if (handleUserResultSafely(response)) {
            onSuccess()
        }
    } catch (e: Exception) {
        onError(R.string.generic_err_undefined_error)
    }
}
