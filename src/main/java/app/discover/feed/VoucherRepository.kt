/*
 * Fetches the voucher list and one voucher's details for the current user through ApiService,
 * building each request from the user id held by UserDataManager. Both methods use the same order:
 * validateToken first, then the request, and on a failure carrying code 401 a token refresh
 * followed by one more identical request.
 */
package app.discover.feed

import app.api.ApiService
import app.auth.TokenUtil
import app.biodata.UserDataManager
import com.app.tgtg.model.remote.voucher.request.VoucherDetailRequest
import com.app.tgtg.model.remote.voucher.request.VoucherListRequest
import com.app.tgtg.model.remote.voucher.response.VoucherDetails
import com.app.tgtg.model.remote.voucher.response.VoucherList
import network.ApiUtils

class VoucherRepository(val apiService: ApiService, val userSession: UserDataManager) {

    suspend fun getVoucherList(): VoucherList {
        val tokenUtil = TokenUtil
        tokenUtil.validateToken()

        return try {
            apiService.listVouchers(VoucherListRequest(userSession.user.userId))
        } catch (error: Exception) {
            // On 401, refresh the token and retry once
            if (ApiUtils.hasErrorCode(error, 401) && tokenUtil.refreshToken()) {
                // An exception thrown by this second request is not caught here and reaches the
                // caller.
                apiService.listVouchers(VoucherListRequest(userSession.user.userId))
            } else {
                // Any other failure, or a refresh returning false, rethrows the original exception
                // unchanged.
                throw error
            }
        }
    }

    suspend fun getVoucherDetails(voucherId: String): VoucherDetails {
        val tokenUtil = TokenUtil
        tokenUtil.validateToken()

        return try {
            apiService.getVoucherDetails(voucherId, VoucherDetailRequest(userSession.user.userId))
        } catch (error: Exception) {
            // On 401, refresh the token and retry once
            if (ApiUtils.hasErrorCode(error, 401) && tokenUtil.refreshToken()) {
                apiService.getVoucherDetails(voucherId, VoucherDetailRequest(userSession.user.userId))
            } else {
                throw error
            }
        }
    }

}
