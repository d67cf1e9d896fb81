/*
 * Keeps the stored access token current. validateToken runs under one mutex: it fills a missing
 * expiry from settings, then calls refreshToken once the UTC seconds pass that expiry.
 * refreshToken sends the stored refresh token through the shared API client, saves the returned
 * tokens on success and logs out on a 401.
 */
package app.auth

import app.api.ApiClient
import app.biodata.AppSettings2
import app.biodata.UserDataManager
import auth.getUtcEpochSeconds
import com.app.tgtg.model.remote.RefreshToken
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

object TokenUtil {
    /**
     * Serializes validateToken so concurrent callers do not each start a refresh; refreshToken
     * called directly takes no lock.
     */
    private val mutex = Mutex()

    // The same object under the forms its callers use.
    @get:JvmName("instance")
    val instance get() = this
    fun getInstance() = this

    suspend fun refreshToken(): Boolean {
        val current = UserDataManager.instance
        // With no stored refresh token there is nothing to send, so it returns false without a
        // request.
        if (current.getRefreshToken() == null) return false

        if (ApiClient.instance == null) {
            ApiClient.instance = ApiClient(debug = true, log = true)
        }

        val response = ApiClient.instance!!.api.refreshToken(
            RefreshToken().setToken(current.getRefreshToken()!!)
        )

        val data = response.body()

        if (data != null && response.isSuccessful) {
            val current2 = UserDataManager.instance
            current2.saveTokens(
                data.accessToken,
                data.refreshToken,
                data.accessTokenTtlSeconds
            )
            return true
        } else if (response.raw().code == 401) {
            // The refresh token was rejected
            val current2 = UserDataManager.instance
            current2.logoutOnUnauthorized()
        }

        // Other failures leave the stored tokens unchanged.
        return false
    }

    suspend fun validateToken() {
        mutex.withLock {
            val nowSeconds = getUtcEpochSeconds()
            var current = UserDataManager.instance

            if (current.accessTokenExpiresAtUtc == null) {

                // A missing key yields 0.
                current.accessTokenExpiresAtUtc = AppSettings2.settings.getLong("accessTokenExpiresAtUtc", 0)

            }

            // A null or zero expiry counts as expired, since any current time exceeds 0; the
            // refresh result is not checked.
            if (nowSeconds > (current.accessTokenExpiresAtUtc ?: 0L)) {
                refreshToken()
            }
        }
    }
}
