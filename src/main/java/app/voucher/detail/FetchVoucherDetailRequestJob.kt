/*
 * Fetches voucher details for the current user from the API service, retrying once after a token
 * refresh when the first call fails with status 401.
 */
package app.voucher.detail

import app.api.ApiClient
import app.auth.TokenUtil
import app.biodata.UserDataManager
import network.hasStatusCode
import com.app.tgtg.model.remote.voucher.request.VoucherDetailRequest
import com.app.tgtg.model.remote.voucher.response.VoucherDetails

class FetchVoucherDetailRequestJob(
    private val voucherId: String
) {
    suspend operator fun invoke(): VoucherDetails {
        // The token is checked once before any request.
        TokenUtil.validateToken()
        try {
            return requestVoucherDetails()
        } catch (caught: Exception) {
            // Only a 401 triggers a refresh. If the refresh reports failure, or the retried call
            // throws, the exception reaches the caller.
            if (caught.hasStatusCode(401)) {
                val isFirstRtSaveSuccess = TokenUtil.refreshToken()
                if (isFirstRtSaveSuccess) {
                    return requestVoucherDetails()
                } else {
                    throw caught
                }
            } else {
                throw caught
            }
        }
    }

    private suspend fun requestVoucherDetails(): VoucherDetails {
        val apiClient = ApiClient.getApiClient()
        val service = apiClient.apiService
        val userId =
            UserDataManager.getInstance()
                .user
                .userId

        // The request body carries the id of the current user from the UserDataManager singleton.
        val request = VoucherDetailRequest(userId)
        return service.getVoucherDetails(voucherId, request)
    }
}
