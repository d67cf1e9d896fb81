/*
 * Loads the voucher list for the user in UserDataManager.instance through the shared
 * ApiClient.instance, creating it with ApiClient(true, true) when it is absent. It validates the
 * token first and, on a 401 failure, refreshes and repeats the request.
 */
package app.voucher.list

import app.api.ApiClient
import app.auth.TokenUtil
import app.biodata.UserDataManager
import com.app.tgtg.model.remote.voucher.request.VoucherListRequest
import com.app.tgtg.model.remote.voucher.response.VoucherList
import network.ApiUtils

class VoucherListFetchCoroutine {
    suspend fun invoke(): VoucherList {
        val tokenUtil = TokenUtil
        tokenUtil.validateToken()
        return try {
            if (ApiClient.instance == null) {
                ApiClient.instance = ApiClient(true, true)
            }
            val client = ApiClient.instance!!
            client.apiService.listVouchers(VoucherListRequest(UserDataManager.instance.user.userId))
        } catch (e: Exception) {
            // On 401, refresh the token and retry once
            if (ApiUtils.hasErrorCode(e, 401) && tokenUtil.refreshToken()) {
                // The retry reads the client again and recreates it if instance is null at this
                // point.
                if (ApiClient.instance == null) {
                    ApiClient.instance = ApiClient(true, true)
                }
                val client = ApiClient.instance!!
                client.apiService.listVouchers(VoucherListRequest(UserDataManager.instance.user.userId))
            } else throw e
        }
    }
}
