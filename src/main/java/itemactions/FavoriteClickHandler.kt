/*
 * Used as a plain Kotlin function: invoking it forwards the clicked item to the item screen's view
 * model.
 */
package itemactions

import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.activities.tabdiscover.model.DiscoverItem
import com.app.tgtg.model.remote.item.response.Item

/** A nearby item's heart on the item screen: saves that item as a favourite. */
class FavoriteClickHandler(private val activity: ItemViewActivity) : (DiscoverItem) -> Unit {
    override fun invoke(item: DiscoverItem) {
        // Throws ClassCastException for a DiscoverItem that is not an Item.
        activity.getViewModel().onItemAddedAsFavorite(item as Item)
    }
}
