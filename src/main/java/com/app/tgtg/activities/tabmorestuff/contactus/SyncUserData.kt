/*
 * A suspend function object, used with withContext, that pushes the locally stored user to the
 * server and returns the server's answer. After a 401 it retries once once the token refreshes,
 * and any failure, the token check included, yields the local user.
 */
package com.app.tgtg.activities.tabmorestuff.contactus

import app.api.ApiClient
import app.auth.TokenUtil
import com.app.tgtg.model.remote.UserData
import kotlinx.coroutines.CoroutineScope
import network.hasStatusCode
import app.biodata.UserDataManager

class SyncUserData : suspend (CoroutineScope) -> UserData {

    override suspend fun invoke(scope: CoroutineScope): UserData {
        return try {
            // The local user is both the payload sent and the fallback value.
            val user = UserDataManager.getInstance().getUser()
            TokenUtil.validateToken()
            try {
                ApiClient.getInstance().api.updateUser(user)
            } catch (e: Exception) {
                // Retry once after refreshing an expired token
                if (e.hasStatusCode(401) && TokenUtil.refreshToken()) {
                    ApiClient.getInstance().api.updateUser(user)
                } else throw e
            }
        } catch (t: Throwable) {
            // Any failure falls back to the locally stored user
            UserDataManager.getInstance().getUser()
        }
    }
}
