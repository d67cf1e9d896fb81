/*
 * Fetches the voucher store filter list for the id the loader was built with, calling TokenUtil's
 * validateToken before the request. On a 401 it refreshes the token and retries once; any other
 * failure is rethrown.
 */
package app.voucher.detail

import app.api.ApiClient
import network.ApiUtils
import app.auth.TokenUtil
import app.biodata.UserDataManager
import com.app.tgtg.model.remote.voucher.request.VoucherFilterRequest
import com.app.tgtg.model.remote.voucher.response.VoucherFilterResponse

class VoucherFilterLoader(
    private val voucherId: String
) {

    /**
     * The invoke operator lets callers write loader() as shorthand for getVoucherFilter().
     */
    suspend operator fun invoke(): VoucherFilterResponse = getVoucherFilter()

    suspend fun getVoucherFilter(): VoucherFilterResponse {
        val id = voucherId

        TokenUtil.instance.validateToken()

        return try {
            requestVoucherFilter(id)
        } catch (e: Exception) {
            // On 401 refresh the token and retry once
            if (ApiUtils.hasStatusCode(e, 401) && TokenUtil.instance.refreshToken()) {
                // The retry sits outside the try, so a second failure, even another 401,
                // propagates instead of looping.
                requestVoucherFilter(id)
            } else {
                throw e
            }
        }
    }

    private suspend fun requestVoucherFilter(id: String): VoucherFilterResponse {
        // Builds the shared ApiClient on first use; later calls reuse the stored instance.
        if (ApiClient.instance == null) {
            ApiClient.instance = ApiClient(true, true)
        }

        return ApiClient.instance!!.api.getVoucherFilterList(
            voucherId = id,
            request = VoucherFilterRequest(
                userId = UserDataManager.instance.user.userId
            )
        )
    }
}
