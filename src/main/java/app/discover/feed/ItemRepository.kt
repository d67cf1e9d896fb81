package app.discover.feed

import app.analytics.store.FeatureFlags
import app.api.TgtgApiService
import app.auth.TokenUtil
import app.biodata.AppSettings2
import app.biodata.LocationManager2
import app.biodata.UserDataManager
import network.hasStatusCode
import app.session.UserSession
import utils.DeviceUtils
import com.app.tgtg.model.remote.discover.request.DiscoverRequestConstants
import com.app.tgtg.model.remote.discover.request.DiscoverSingleBucketRequest
import com.app.tgtg.model.remote.discover.request.SingleBucketPaging
import com.app.tgtg.model.remote.discover.request.SingleBucketType
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import com.app.tgtg.model.remote.discover.response.DiscoverSingleBucketResponse
import com.app.tgtg.model.remote.item.requests.ItemRequest
import com.app.tgtg.model.remote.item.requests.ListItemRequest
import com.app.tgtg.model.remote.item.requests.SetFavoriteRequest
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.item.response.ListItemResponse
import app.discover.rows.DiscoverFeed
import com.app.tgtg.model.remote.discover.request.SupportedBucket
import com.app.tgtg.model.remote.discover.response.DiscoverAllBucketsResponse
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ui.debounce.BooleanCallback

class ItemRepository(
    val apiService: TgtgApiService,             // Handles the API calls
    private val userRepository: UserRepository,
    val locationManager: LocationManager2,      // Get current device coordinates
    private val settingsStore: UserDataManager,         // Provides the current user
    private val analytics: UserSession
) {
    val userDataManager: UserDataManager get() = settingsStore
    val api: TgtgApiService get() = apiService
    val userSession: UserSession get() = analytics
    val featureFlags: FeatureFlags get() = FeatureFlags
    val locale: String get() = Locale.getDefault().toLanguageTag()

    /** The discover feed: cached rows, or all buckets fetched and turned into rows. */
    suspend fun getDiscoverFeed(forceRefresh: Boolean, callback: BooleanCallback?): DiscoverFeed? =
        DiscoverFeedContinuation(forceRefresh, this, callback).run()

    suspend fun loadBuckets(supportedBuckets: ArrayList<SupportedBucket>, callback: BooleanCallback?): DiscoverAllBucketsResponse =
        LoadBucketsContinuation(this, supportedBuckets, callback).run()

    suspend fun loadFavoriteBucket(callback: BooleanCallback?): DiscoverBucket? =
        LoadFavoriteBucketContinuation(this, callback).run()

    companion object {
        /** The repository as the app's object graph builds it, for screens that make their own. */
        @JvmStatic
        fun create(context: android.content.Context): ItemRepository {
            val api = app.api.ApiClient.getInstance().api
            val location = LocationManager2.getInstance(context)
            val users = UserRepository(api, location, app.analytics.store.OrderGateway(context), UserDataManager.instance, app.biodata.AppSettingsManager.instance)
            return ItemRepository(api, users, location, UserDataManager.instance, UserSession.instance)
        }

        @JvmStatic
        fun getSearchRadius(repository: ItemRepository): Double = searchRadius

        /** Search radius from the settings; when none is set, 8.045 km (5 mi) or 10 km */
        private val searchRadius: Double
            get() {
                val radius = AppSettings2.searchRadius
                // 0.0 marks an unset radius, and any other stored value is used as is. The getter
                // runs on every access, so each request sees the current setting.
                return if (radius == 0.0) {
                    if (DeviceUtils.usesMiles()) 8.045 else 10.0
                } else {
                    radius
                }
            }
    }

    fun getDiscoverExperiment(): String {
        // The fallback applies only to an empty string.
        val experimentValue = FeatureFlags.config.getString("Discover_Experiment").ifEmpty {
            // If experiment not set remotely, fall back to default constant
            DiscoverRequestConstants.EXPERIMENT.value.toString()
        }

        return experimentValue
    }


    suspend fun listItems(listItemRequest: ListItemRequest): ListItemResponse {
        return apiService.listItems(listItemRequest)
    }

    // Returns the favorites bucket when favorites changed since the last check, else null
    suspend fun refreshDiscoverBuckets(
        isTestString: BooleanCallback?
    ): DiscoverBucket? {
        // Check if user favorites changed
        val prefs = AppSettings2.appsettings
        // A key that was never written counts as unchanged.
        val hasFavoritesChanged = prefs.getBoolean("hasFavoritesChanged", false)

        // Reset the favorites changed flag
        if (hasFavoritesChanged) {
            // The flag is cleared before the bucket loads, so later calls return null until
            // another favorite is toggled, even if this load throws.
            AppSettings2.setHasFavoritesChanged(false)
        }

        // Return only favorite bucket if favorites changed, otherwise null (indicating no special handling needed)
        return if (hasFavoritesChanged) {
            withContext(Dispatchers.IO) {
                loadFavoriteBucket(isTestString)
            }
        } else {
            null
        }
    }

    /**
     * Toggle the favorite flag on a specific item.
     *
     * @param item The item whose favorite flag is toggled.
     * @return The new favorite state.
     */
    suspend fun setItemAsFavorite(item: Item): Boolean {
        TokenUtil.validateToken()

        try {
            apiService.setItemFavorite(
                itemId = item.information.itemId,
                data = SetFavoriteRequest(!item.favorite)
            )
        } catch (e: Exception) {
            if (e.hasStatusCode(401)) {
                // The retry sends the same target state, because the local flag is flipped only
                // after a call succeeds. A failure on the retry propagates.
                if (!TokenUtil.refreshToken()) throw e
                // Retry after token refresh
                apiService.setItemFavorite(
                    itemId = item.information.itemId,
                    data = SetFavoriteRequest(!item.favorite)
                )
            } else {
                throw e
            }
        }

        // Flip stored favorite flag
        item.favorite = !item.favorite

        // Mark favorites as changed so discover view can refresh later
        AppSettings2.setHasFavoritesChanged(true)

        // This is read after the flip, so it equals the state just sent to the server.
        return item.favorite
    }


    /** Saves the toggled favourite flag of the item; the new state. */
    suspend fun saveFavorite(item: Item): Boolean = setItemAsFavorite(item)

    /**
     * Loads one discover bucket page with retry if unauthorized.
     */
    suspend fun loadSingleBucket(
        singleBucketPaging: SingleBucketPaging,
        singleBucketType: SingleBucketType
    ): DiscoverSingleBucketResponse = withContext(Dispatchers.IO) {
        TokenUtil.validateToken()
        try {
            // A successful call returns straight from here. A 401 followed by a successful token
            // refresh falls through to the single retry below, and any other error is rethrown.
            return@withContext apiService.discoverSingleBucket(
                DiscoverSingleBucketRequest(
                    origin = locationManager.getLocation(),
                    radius = searchRadius,
                    userId = settingsStore.user.userId,
                    paging = singleBucketPaging,
                    bucketType = singleBucketType
                )
            )
        } catch (e: Exception) {
            if (e.hasStatusCode(401)) {
                if (!TokenUtil.refreshToken()) throw e
                // retry after token refresh
            } else throw e
        }

        // The request is rebuilt here, so location, radius and user id are read again after the
        // refresh. A second 401 is not caught and propagates.
        apiService.discoverSingleBucket(
            DiscoverSingleBucketRequest(
                origin = locationManager.getLocation(),
                radius = searchRadius,
                userId = settingsStore.user.userId,
                paging = singleBucketPaging,
                bucketType = singleBucketType
            )
        )
    }

    /**
     * Reloads a single item detail record by id (with potential token refresh).
     */
    suspend fun reloadItem(itemId: String): Item = withContext(Dispatchers.IO) {
        // Location and user id are read once before the first attempt, so the retry sends the same
        // values.
        val userLocation = locationManager.getLocation()
        val userId = settingsStore.user.userId
        TokenUtil.validateToken()

        try {
            return@withContext apiService.getItem(
                itemId = itemId,
                request = ItemRequest(userId ?: "", userLocation)
            )
        } catch (e: Exception) {
            if (e.hasStatusCode(401)) {
                // If the refresh fails, the original 401 is rethrown.
                if (!TokenUtil.refreshToken()) throw e
                // retry after token refresh
            } else throw e
        }

        apiService.getItem(
            itemId = itemId,
            request = ItemRequest(userId ?: "", userLocation)
        )
    }
}
