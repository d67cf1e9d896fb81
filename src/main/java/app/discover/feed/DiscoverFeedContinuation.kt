/*
 * Produces the discover feed, either by reusing the feed cached in the user session or by fetching
 * every bucket and converting each one into a row. Unless forceRefresh is set, the cache is reused
 * when the feed exists, has rows, has a nonzero lastRefresh, belongs to the current user, is no
 * older than cacheDuration, and a location is stored. On that path only the favorites bucket is
 * fetched again and its items are copied into the cached FAVORITES rows. Otherwise
 * LoadBucketsContinuation runs on the IO dispatcher, each bucket is mapped to a row class by its
 * bucketType and displayType, and the new feed and its timestamp are stored in the session.
 */
package app.discover.feed

import app.biodata.AppPreferences
import app.biodata.UserDataManager
import app.discover.rows.BucketType
import app.discover.rows.CarouselRow
import app.discover.rows.DiscoverBucketRow
import app.discover.rows.DiscoverFeed
import app.discover.DiscoverRow
import app.discover.rows.DonationRow
import app.discover.rows.EnablePreferencesRow
import app.discover.rows.HowItWorksRow
import app.discover.rows.JobApplicationRow
import app.discover.rows.NoRecommendationRow
import app.discover.rows.NotLiveHereRow
import app.discover.rows.NothingWithinDistanceRow
import app.discover.rows.PlaceholderBucket
import app.discover.rows.RatingItem
import app.discover.rows.StoreRow
import app.session.UserSession
import com.app.tgtg.model.remote.discover.response.DiscoverAllBucketsResponse
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ui.debounce.BooleanCallback

/** Body of [ItemRepository.getDiscoverFeed] as a coroutine. */
class DiscoverFeedContinuation(
    private val forceRefresh: Boolean,
    private val repository: ItemRepository,
    private val callback: BooleanCallback?,
) {
    suspend fun run(): DiscoverFeed? {
        // With forceRefresh set, the cache check is skipped and control always goes to the full
        // fetch below.
        if (!forceRefresh) {
            // The cached feed is reused unless it is missing, empty, stale or belongs to another user
            val userSession = repository.userSession
            val cachedFeed = userSession.credentials
            // A feed whose rows are null still passes this check: rows?.isEmpty() yields null, and
            // null != true is true. Only a missing feed, an empty row list or a zero lastRefresh
            // forces a refresh here.
            val needsRefresh = if (cachedFeed != null
                && cachedFeed.rows?.isEmpty() != true
                && UserSession.lastRefresh != 0L
            ) {
                // When the user has changed, the new id is stored and a refresh is forced, so a
                // feed from the previous user is never returned.
                if (userSession.userId != UserDataManager.getInstance().user.userId) {
                    userSession.userId = UserDataManager.getInstance().user.userId
                    true
                } else {
                    // Example: with lastRefresh at 1000, a call at exactly 1000 + cacheDuration is
                    // not greater, so the cached feed is still reused.
                    System.currentTimeMillis() - UserSession.lastRefresh > UserSession.cacheDuration
                }
            } else {
                true
            }
            // A latitude or longitude of exactly 0.0 counts as no location and sends even a fresh
            // cache down the full-fetch path.
            if (!needsRefresh && AppPreferences.getLatitude() != 0.0 && AppPreferences.getLongitude() != 0.0) {
                // The cache path still makes a network call and passes the callback along, so the
                // callback can fire here as well.
                val bucket = repository.loadFavoriteBucket(callback)
                if (bucket != null) {
                    val rows = repository.userSession.credentials?.rows
                    if (rows != null) {
                        // Items are replaced in place in every DiscoverBucket row with display
                        // type FAVORITES. If the favorites bucket is null, the cached rows are
                        // left unchanged.
                        for (discoverBucket2 in rows) {
                            if (discoverBucket2 is DiscoverBucket
                                && discoverBucket2.displayType == "FAVORITES"
                            ) {
                                discoverBucket2.items = bucket.items
                            }
                        }
                    }
                }
                // Returns the same cached feed object, which may have been changed in place just
                // above.
                return repository.userSession.credentials
            }
        }

        val supportedBuckets = BucketType.supportedBuckets()
        // Failures from the fetch propagate from here, before the cache or lastRefresh is touched,
        // so the previous cached feed stays in place.
        val response: DiscoverAllBucketsResponse = withContext(Dispatchers.IO) {
            LoadBucketsContinuation(repository, supportedBuckets, callback).run()
        }
        val rows = mutableListOf<DiscoverRow?>()
        // The feed wraps the same mutable list, so rows appended below become part of it.
        val discoverFeedL = DiscoverFeed(rows, response.itemAvailabilityStatus)
        // The placeholder is always the first row, so even a response with no buckets gives a feed
        // with one row.
        rows.add(PlaceholderBucket())
        for (discoverBucket in response.discoverBuckets) {
            // This CAROUSEL check must come before the generic ACTION branch; otherwise carousel
            // buckets would fall into that branch and be dropped, since it has no CAROUSEL case.
            if (discoverBucket.bucketType == BucketType.ACTION.name
                && discoverBucket.displayType == "CAROUSEL"
            ) {
                val carouselRows = mutableListOf<DiscoverRow?>()
                // Null actions are treated as empty. Only HOW_IT_WORKS and JOB_APPLICATION actions
                // are kept, each only when its feature flag is on, and any other action type is
                // dropped.
                for (bucket in discoverBucket.actions.orEmpty()) {
                    if (bucket.displayType == "HOW_IT_WORKS") {
                        if (repository.featureFlags.isHowItWorksEnabled) {
                            carouselRows.add(HowItWorksRow(bucket, true, true))
                        }
                    } else if (bucket.displayType == "JOB_APPLICATION") {
                        if (repository.featureFlags.isJobApplicationEnabled) {
                            carouselRows.add(JobApplicationRow(bucket, true, true))
                        }
                    }
                }
                // If the flags filter out every action, no carousel row is added.
                if (!carouselRows.isEmpty()) {
                    rows.add(CarouselRow(carouselRows))
                }
            } else if (discoverBucket.bucketType == BucketType.ACTION.name) {
                // Standalone actions of these two types are still wrapped in a CarouselRow with
                // one element.
                if (discoverBucket.displayType == "HOW_IT_WORKS") {
                    if (repository.featureFlags.isHowItWorksEnabled) {
                        rows.add(
                            CarouselRow(
                                mutableListOf<DiscoverRow?>(
                                    HowItWorksRow(discoverBucket, true, true),
                                ),
                            ),
                        )
                    }
                } else if (discoverBucket.displayType == "JOB_APPLICATION") {
                    if (repository.featureFlags.isJobApplicationEnabled) {
                        rows.add(
                            CarouselRow(
                                mutableListOf<DiscoverRow?>(
                                    JobApplicationRow(discoverBucket, true, true),
                                ),
                            ),
                        )
                    }
                } else if (discoverBucket.displayType == "DONATION") {
                    // A DONATION bucket with no donation data produces no row.
                    if (discoverBucket.donation != null) {
                        rows.add(DonationRow(discoverBucket, false))
                    }
                } else if (discoverBucket.displayType == "ENABLE_PREFERENCES") {
                    rows.add(EnablePreferencesRow(discoverBucket))
                } else if (discoverBucket.displayType == "MANAGE_PREFERENCES") {
                    rows.add(NoRecommendationRow(discoverBucket))
                } else if (discoverBucket.displayType == "RATE_ORDER") {
                    rows.add(RatingItem(discoverBucket))
                }
            } else if (discoverBucket.bucketType == BucketType.HEADER.name) {
                // SOLD_OUT and ALMOST_SOLD_OUT both become DiscoverBucketRow, differing only in
                // the boolean flag. Header types not listed here are dropped.
                if (discoverBucket.displayType == "SOLD_OUT") {
                    rows.add(DiscoverBucketRow(discoverBucket, true))
                } else if (discoverBucket.displayType == "ALMOST_SOLD_OUT") {
                    rows.add(DiscoverBucketRow(discoverBucket, false))
                } else if (discoverBucket.displayType == "NOTHING_NEARBY") {
                    rows.add(NothingWithinDistanceRow(discoverBucket))
                } else if (discoverBucket.displayType == "NOT_LIVE_HERE") {
                    rows.add(NotLiveHereRow(discoverBucket))
                }
            } else if (discoverBucket.bucketType == BucketType.ITEM.name) {
                // Every ITEM bucket is added as a row itself. For RECOMMENDATIONS, a per-user flag
                // is also stored under the user id followed by "recommendationPreferencesSaved".
                if (discoverBucket.displayType == "RECOMMENDATIONS") {
                    val userId = UserDataManager.getInstance().user.userId
                    AppPreferences.userSettings.edit().putBoolean(
                        userId + "recommendationPreferencesSaved",
                        true,
                    ).apply()
                    rows.add(discoverBucket)
                } else {
                    rows.add(discoverBucket)
                }
            } else if (discoverBucket.bucketType == BucketType.STORE.name) {
                // Buckets whose type matches none of these branches produce no row.
                rows.add(StoreRow(discoverBucket))
            }
        }
        val userSession = repository.userSession
        // The timestamp and cache are written only after all rows are built, so a feed is never
        // stored half-built.
        UserSession.lastRefresh = System.currentTimeMillis()
        userSession.credentials = discoverFeedL
        return discoverFeedL
    }
}
