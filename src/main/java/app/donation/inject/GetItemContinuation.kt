/*
 * Fetches one item from the API for the current user after checking the token. If the call fails
 * with status 401 and the token refresh succeeds, it tries once more; any other failure is
 * rethrown.
 */
package app.donation.inject

import app.api.ApiClient
import app.auth.TokenUtil
import app.biodata.UserDataManager
import network.hasStatusCode
import com.app.tgtg.model.remote.item.requests.ItemRequest
import com.app.tgtg.model.remote.item.response.Item

internal class GetItemContinuation(
    private val itemId: String
) {
    suspend operator fun invoke(): Item {
        TokenUtil.validateToken()
        val itemId = itemId
        return try {
            fetchItem(itemId)
        } catch (e: Exception) {
            if (e.hasStatusCode(401) && TokenUtil.refreshToken()) {
                fetchItem(itemId)
            } else {
                throw e
            }
        }
    }

    private suspend fun fetchItem(id: String): Item {
        // Reuses the shared ApiClient instance, creating and storing one when none exists yet. The
        // user's id must be set, since a null id throws here.
        val apiClient = ApiClient.instance ?: ApiClient(true, true).also {
            ApiClient.instance = it
        }
        return apiClient.api.getItem(
            id,
            ItemRequest(userId = UserDataManager.instance.user.userId!!)
        )
    }
}
