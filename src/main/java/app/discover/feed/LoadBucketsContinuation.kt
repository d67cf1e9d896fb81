/*
 * Sends the all-buckets request, built from the current location, search radius, supported
 * buckets, user id and locale, and reports on the main dispatcher whether the FAVORITES bucket has
 * any available item. The token is validated first. If the call fails with HTTP 401 and the token
 * refresh succeeds, a new request is built and the request and favorites check run once more. Any
 * other failure is rethrown, and a failure of the retry propagates directly. The callback is
 * called only when a response has been received.
 */
package app.discover.feed

import app.auth.TokenUtil
import com.app.tgtg.model.remote.discover.request.DiscoverAllBucketsRequest
import com.app.tgtg.model.remote.discover.request.DiscoverRequestConstants
import com.app.tgtg.model.remote.discover.request.SupportedBucket
import com.app.tgtg.model.remote.discover.response.DiscoverAllBucketsResponse
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.ApiUtils
import ui.debounce.BooleanCallback

/** Body of [ItemRepository.loadBuckets] as a coroutine. */
class LoadBucketsContinuation(
    private val repository: ItemRepository,
    private val supportedBuckets: ArrayList<SupportedBucket>,
    private val callback: BooleanCallback?,
) {
    suspend fun run(): DiscoverAllBucketsResponse {
        TokenUtil.getInstance().validateToken()
        try {
            val discoverAllBucketsRequest = DiscoverAllBucketsRequest(
                repository.locationManager.getLocation(),
                ItemRepository.getSearchRadius(repository),
                supportedBuckets,
                repository.userDataManager.user.userId,
                repository.locale,
                DiscoverRequestConstants.DEBUG_MODE.value.toString().toBoolean(),
            )
            val response: DiscoverAllBucketsResponse =
                repository.apiService.discoverAllBuckets(discoverAllBucketsRequest)
            var hasItems = true
            var bucket: DiscoverBucket? = null
            // Only the first bucket with display type FAVORITES counts, and its bucketType is not
            // checked here.
            for (discoverBucket in response.discoverBuckets) {
                if (discoverBucket.displayType == "FAVORITES") {
                    bucket = discoverBucket
                    break
                }
            }
            val items = bucket?.items
            // Example: with no FAVORITES bucket or no items the result is false; with
            // itemsAvailable values 0 and 2 it is true; with all values at 0 it is false.
            if (items == null || items.isEmpty()) {
                hasItems = false
            } else {
                hasItems = items.any { item -> item.itemsAvailable > 0 }
            }
            // A null callback is skipped, but the switch to the main dispatcher still happens.
            withContext(Dispatchers.Main) { callback?.onValue(hasItems) }
            return response
        } catch (e: Exception) {
            // refreshToken is called only for a 401 error, because the && short-circuits. The
            // request is rebuilt, so location and radius are read again. The retry sits outside
            // any try, so its errors reach the caller.
            if (ApiUtils.isHttpError(e, 401) && TokenUtil.getInstance().refreshToken()) {
                val discoverAllBucketsRequest = DiscoverAllBucketsRequest(
                    repository.locationManager.getLocation(),
                    ItemRepository.getSearchRadius(repository),
                    supportedBuckets,
                    repository.userDataManager.user.userId,
                    repository.locale,
                    DiscoverRequestConstants.DEBUG_MODE.value.toString().toBoolean(),
                )
                val response: DiscoverAllBucketsResponse =
                    repository.apiService.discoverAllBuckets(discoverAllBucketsRequest)
                var hasItems = true
                var bucket: DiscoverBucket? = null
                for (discoverBucket in response.discoverBuckets) {
                    if (discoverBucket.displayType == "FAVORITES") {
                        bucket = discoverBucket
                        break
                    }
                }
                val items = bucket?.items
                if (items == null || items.isEmpty()) {
                    hasItems = false
                } else {
                    hasItems = items.any { item -> item.itemsAvailable > 0 }
                }
                withContext(Dispatchers.Main) { callback?.onValue(hasItems) }
                return response
            }
            // Every other error, including a 401 whose token refresh returned false, is rethrown
            // unchanged.
            throw e
        }
    }
}
