/*
 * Handles an item handed back by the bucket browser: invoke forwards to favoriteAdded, which acts
 * only when the item is marked favorite.
 */
package app.discover.cards

import analytics.Analytics
import analytics.AnalyticsEvent
import com.app.tgtg.activities.tabdiscover.browsebuckets.BucketBrowserActivity
import com.app.tgtg.model.remote.item.response.Item
import kotlin.jvm.internal.FunctionReferenceImpl

class BucketBrowserFavoriteHandler(private val receiver: BucketBrowserActivity) :
    Function1<Item, Unit> {
    override fun invoke(item: Item) {
        favoriteAdded(item)
    }

    private fun favoriteAdded(item: Item) {
        val receiver = this.receiver as BucketBrowserActivity
        BucketBrowserActivity.startPosition
        if (item.favorite) {
            Analytics.tracker.track(
                AnalyticsEvent.ACTION_ADD_TO_FAVORITES,
                "Source",
                "Discover_Bucket"
            )
            // Posts a runnable built from the activity to its UI thread, after the analytics event
            // has been tracked.
            receiver.runOnUiThread(androidx.emoji2.text.l_2(receiver, 7))
        }
    }
}
