/*
 * Declares the data the main screen needs: feature and permission checks, the auth token, user
 * settings, orders and vouchers. The two server writes return raw Retrofit responses, so callers
 * decide success themselves.
 */
package app.injection

import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.UserSettings
import com.app.tgtg.model.remote.voucher.response.VoucherDetails
import com.app.tgtg.model.remote.voucher.response.VoucherList
import okhttp3.ResponseBody as c0_2
import retrofit2.Response as y_2

interface MainDataSource {

    fun isLocationEnabled(): Boolean
    suspend fun getAuthToken(): String?
    fun isSearchRenameEnabled(): Boolean
    fun isRemoteConfigEnabled(): Boolean
    fun areNotificationsEnabled(): Boolean
    suspend fun fetchUserSettings(): UserSettings
    /**
     * The two lists come straight from the order gateway's active-and-changed query.
     */
    suspend fun fetchOrders(): Pair<List<Order>, List<Order>>
    suspend fun fetchVoucherList(): VoucherList
    suspend fun updateUserDetails(tag: String): y_2<c0_2>
    suspend fun fetchVoucherDetails(voucherId: String): VoucherDetails?
    suspend fun registerPushToken(token: String): y_2<c0_2>
}
