/*
 * Item callback for the upsell stores screen. When the item is a favorite, it logs an
 * add-to-favorites event with source upsell_order and shows the activity's confirmation message.
 */
package app.order.ui

import analytics.Analytics
import analytics.AnalyticsEvent
import com.app.tgtg.activities.orderview.UpsellStoresActivity
import com.app.tgtg.model.remote.item.response.Item

internal class FavoriteAddedHandler(
    private val activity: UpsellStoresActivity
) : Function1<Item, Unit> {
    override fun invoke(item: Item) {
        if (item.favorite) {
            Analytics
                .logEvent(AnalyticsEvent.ACTION_ADD_TO_FAVORITES, "Source", "upsell_order")
            // The message is posted to the UI thread, so the callback may run on any thread.
            activity.runOnUiThread { activity.showFavoriteAddedMessage() }
        }
    }
}
