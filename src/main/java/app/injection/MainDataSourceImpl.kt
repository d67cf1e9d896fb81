/*
 * Answers MainDataSource by forwarding each call to one injected collaborator, with no caching,
 * retries or error handling. Exceptions from the repositories and API service therefore reach the
 * caller. Flag and permission checks are plain synchronous reads, while network and storage calls
 * are suspend functions that run in the caller's coroutine.
 */
package app.injection

import androidx.core.app.NotificationManagerCompat
import app.analytics.store.FeatureFlags
import app.analytics.store.OrderGateway
import app.biodata.LocationManager2
import app.biodata.PlatformManager
import app.discover.feed.ApiServiceHolder
import app.discover.feed.UserRepository
import app.discover.feed.VoucherRepository
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.PushToken
import com.app.tgtg.model.remote.UserSettings
import com.app.tgtg.model.remote.voucher.response.VoucherDetails
import com.app.tgtg.model.remote.voucher.response.VoucherList
import okhttp3.ResponseBody as c0_2
import retrofit2.Response as y_2

class MainDataSourceImpl(
    private val appRepository: ApiServiceHolder,
    private val userRepository: UserRepository,
    private val voucherRepository: VoucherRepository,
    private val locationManager: LocationManager2,
    private val orderRepository: OrderGateway,
    private val featureFlags: FeatureFlags,
    private val authStore: PlatformManager,
    private val notificationManager: NotificationManagerCompat
) : MainDataSource {

    override fun isLocationEnabled(): Boolean =
        locationManager.isLocationEnabled()

    /**
     * Returns the platform manager's Firebase token; checkPushToken treats this value as the push
     * token to register and stops when it is null.
     */
    override suspend fun getAuthToken(): String? =
        authStore.getFirebaseToken()

    /**
     * Reads the flag through a static FeatureFlags lookup by key, unlike isRemoteConfigEnabled,
     * which uses the injected instance.
     */
    override fun isSearchRenameEnabled() =
        FeatureFlags.isEnabled("Rename_Browse_As_Search")

    override fun isRemoteConfigEnabled() =
        featureFlags.mapFirst.isEnabled()

    override fun areNotificationsEnabled(): Boolean =
        notificationManager.areNotificationsEnabled()

    override suspend fun fetchUserSettings() : UserSettings =
        appRepository.apiService.fetchUserSettings()

    override suspend fun fetchOrders(): Pair<List<Order>, List<Order>>  =
        orderRepository.getActiveAndChangedOrders()

    override suspend fun fetchVoucherList(): VoucherList =
        voucherRepository.getVoucherList()

    /**
     * The tag is forwarded to email verification, and the raw Retrofit response comes back
     * unchecked.
     */
    override suspend fun updateUserDetails(tag: String): y_2<c0_2> =
        userRepository.verifyEmail(tag)

    override suspend fun fetchVoucherDetails(voucherId: String): VoucherDetails? =
        voucherRepository.getVoucherDetails(voucherId)

    /**
     * Wraps the token in a PushToken body; the caller decides on success from the response, as
     * checkPushToken does before it stores the token.
     */
    override suspend fun registerPushToken(token: String): y_2<c0_2> =
        appRepository.apiService.savePushToken(PushToken(token))

}
