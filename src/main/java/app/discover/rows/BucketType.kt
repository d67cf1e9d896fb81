/*
 * Lists, for each bucket kind, the display types the app can draw, and turns them into the
 * supported-bucket list sent with the feed request.
 */
package app.discover.rows

import com.app.tgtg.activities.tabdiscover.model.buckets.SupportedBucketsDisplayTypes
import com.app.tgtg.model.remote.discover.request.SupportedBucket

/** The kinds of discover bucket; the feed request lists the display types the app draws for each. */
enum class BucketType(vararg val displayTypes: SupportedBucketsDisplayTypes) {
    ACTION(
        SupportedBucketsDisplayTypes.CAROUSEL,
        SupportedBucketsDisplayTypes.HOW_IT_WORKS,
        SupportedBucketsDisplayTypes.JOB_APPLICATION,
        SupportedBucketsDisplayTypes.DONATION,
        SupportedBucketsDisplayTypes.ENABLE_PREFERENCES,
        SupportedBucketsDisplayTypes.MANAGE_PREFERENCES,
        SupportedBucketsDisplayTypes.RATE_ORDER,
    ),
    HEADER(
        SupportedBucketsDisplayTypes.SOLD_OUT,
        SupportedBucketsDisplayTypes.ALMOST_SOLD_OUT,
        SupportedBucketsDisplayTypes.NOTHING_NEARBY,
        SupportedBucketsDisplayTypes.NOT_LIVE_HERE,
    ),
    ITEM(
        SupportedBucketsDisplayTypes.FAVORITES,
        SupportedBucketsDisplayTypes.RECOMMENDATIONS,
        SupportedBucketsDisplayTypes.ALMOST_SOLD_OUT,
        SupportedBucketsDisplayTypes.SOLD_OUT,
    ),
    STORE(SupportedBucketsDisplayTypes.LOGO_ONLY);

    companion object {
        /**
         * Gives one entry per constant in declaration order, named by the constant and holding a
         * fresh copy of its types. For example, STORE gives SupportedBucket("STORE", [LOGO_ONLY]).
         * SOLD_OUT and ALMOST_SOLD_OUT are listed under both HEADER and ITEM.
         */
        @JvmStatic
        fun supportedBuckets(): ArrayList<SupportedBucket> =
            values().mapTo(ArrayList()) { SupportedBucket(it.name, ArrayList(it.displayTypes.asList())) }
    }
}
