/*
 * Defines the row types of the discover feed. Each row carries the bucket or child rows it is
 * drawn from and answers its layout resource through getLayoutFile. DiscoverFeed holds the built
 * rows, which may include nulls, and filters them out when they are read.
 */
package app.discover.rows

import app.discover.DiscoverRow
import com.app.tgtg.R
import com.app.tgtg.model.remote.discover.response.DiscoverBucket

// The rows of the discover feed other than plain item buckets (a DiscoverBucket is a row itself).
// Each row's layout doubles as its view type in the adapters.

/** The location header at the top of the feed. */
class PlaceholderBucket : DiscoverRow() {
    override fun getLayoutFile(): Int = R.layout.discover_location_view
}

/** Action cards shown side by side. */
class CarouselRow(rows: List<DiscoverRow?>) : DiscoverRow() {
    /**
     * Nulls are dropped once, when the carousel is built; for example, [a, null, b] keeps a and b.
     */
    val rows: List<DiscoverRow> = rows.filterNotNull()

    override fun getLayoutFile(): Int = R.layout.discover_carousel
}

class HowItWorksRow(val bucket: DiscoverBucket, val isCompact: Boolean, val showCloseButton: Boolean) : DiscoverRow() {
    override fun getLayoutFile(): Int = R.layout.discover_how_does_it_work
}

class JobApplicationRow(val bucket: DiscoverBucket, val isCompact: Boolean, val showCloseButton: Boolean) : DiscoverRow() {
    override fun getLayoutFile(): Int = R.layout.discover_careers
}

class DonationRow(val bucket: DiscoverBucket, val isCompact: Boolean) : DiscoverRow() {
    override fun getLayoutFile(): Int = R.layout.discover_donation_view
}

/** Asks the user to set food preferences. */
class EnablePreferencesRow(val bucket: DiscoverBucket) : DiscoverRow() {
    override fun getLayoutFile(): Int = R.layout.discover_recommendation_preferences
}

/** Preferences are set but nothing matches them. */
class NoRecommendationRow(val bucket: DiscoverBucket) : DiscoverRow() {
    override fun getLayoutFile(): Int = R.layout.discover_no_recommendation
}

/** Asks to rate a collected order. */
class RatingItem(bucket: DiscoverBucket) : DiscoverBucketRow(bucket, false) {
    override fun getLayoutFile(): Int = R.layout.discover_rating
}

/** Sold-out (highlighted) or almost sold-out header. */
open class DiscoverBucketRow(val bucket: DiscoverBucket, val highlighted: Boolean) : DiscoverRow() {
    override fun getLayoutFile(): Int = R.layout.discover_almost_sold_out_view
}

class NothingWithinDistanceRow(val bucket: DiscoverBucket) : DiscoverRow() {
    override fun getLayoutFile(): Int = R.layout.discover_nothing_within_distance_view
}

class NotLiveHereRow(val bucket: DiscoverBucket) : DiscoverRow() {
    override fun getLayoutFile(): Int = R.layout.discover_not_live_here_view
}

/** A bucket of stores (supermarket logos). */
class StoreRow(val bucket: DiscoverBucket) : DiscoverRow() {
    override fun getLayoutFile(): Int = R.layout.discover_supermarket_bucket_view
}

/** The built feed: its rows in order and the server's item availability status. */
class DiscoverFeed(val rows: MutableList<DiscoverRow?>, val state: String?) {
    /**
     * Filtered afresh on each read, so it reflects later changes to rows but builds a new list
     * each time.
     */
    val items: List<DiscoverRow> get() = rows.filterNotNull()

    /** Display types of the item buckets shown. */
    fun bucketTypes(): List<String> = items.mapNotNull { (it as? DiscoverBucket)?.displayType }
}
