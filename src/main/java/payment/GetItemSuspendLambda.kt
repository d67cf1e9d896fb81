/*
 * Fetches one item by id for the current user through the shared API client, creating that client
 * first if none exists and validating the token before the request. On an HTTP 401 it refreshes
 * the token and repeats the same request, while any other exception is rethrown unchanged.
 */
package payment

import app.api.ApiClient
import app.auth.TokenUtil
import app.biodata.UserDataManager
import com.app.tgtg.model.remote.item.requests.ItemRequest
import network.ApiUtils

internal class GetItemSuspendLambda(private val itemId: String) {

    suspend operator fun invoke(): Any? {
        return invokeSuspend()
    }

    private suspend fun invokeSuspend(): Any? {
        TokenUtil.validateToken()
        try {
            if (ApiClient.instance == null) {
                ApiClient.instance = ApiClient(true, true)
            }
            return ApiClient.instance!!.api
                    .getItem(itemId, ItemRequest(userId = UserDataManager.instance.getUser().userId!!))
        } catch (e: Exception) {
            // On 401 refresh the token once and retry the request
            if (!ApiUtils.isHttpError(e, 401)) {
                throw e
            }
            // If the refresh fails, the original 401 is rethrown, so the request is sent at most
            // twice.
            if (!TokenUtil.refreshToken()) {
                throw e
            }
            if (ApiClient.instance == null) {
                ApiClient.instance = ApiClient(true, true)
            }
            return ApiClient.instance!!.api
                    .getItem(itemId, ItemRequest(userId = UserDataManager.instance.getUser().userId!!))
        }
    }
}
