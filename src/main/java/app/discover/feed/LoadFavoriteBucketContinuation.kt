/*
 * Fetches all buckets through LoadBucketsContinuation on the IO dispatcher, which also sends the
 * favorites-availability result to the callback. It returns the first bucket whose bucketType is
 * ITEM and whose displayType is FAVORITES. Errors from the fetch propagate to the caller.
 */
package app.discover.feed

import app.discover.rows.BucketType
import com.app.tgtg.model.remote.discover.response.DiscoverAllBucketsResponse
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ui.debounce.BooleanCallback

/** Body of [ItemRepository.loadFavoriteBucket] as a coroutine. */
class LoadFavoriteBucketContinuation(
    private val repository: ItemRepository,
    private val callback: BooleanCallback?,
) {
    suspend fun run(): DiscoverBucket? {
        val supportedBuckets = BucketType.supportedBuckets()
        val response: DiscoverAllBucketsResponse = withContext(Dispatchers.IO) {
            LoadBucketsContinuation(repository, supportedBuckets, callback).run()
        }
        for (discoverBucket in response.discoverBuckets) {
            // Both conditions must hold, which is stricter than the display-type-only favorites
            // check inside LoadBucketsContinuation.
            if (discoverBucket.bucketType == BucketType.ITEM.name
                && discoverBucket.displayType == "FAVORITES"
            ) {
                return discoverBucket
            }
        }
        // Null here means the response had no matching bucket, not that the request failed.
        return null
    }
}
