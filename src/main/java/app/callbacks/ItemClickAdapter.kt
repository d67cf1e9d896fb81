/*
 * Passes a clicked list row's item to the list's onItemClick, but only for BrowseListItem rows.
 */
package app.callbacks

import android.view.View
import browse.item.BrowseListItem
import com.app.tgtg.activities.main.fragments.favorites.ItemListView

class ItemClickAdapter(private val itemListView: ItemListView) :
    Function4<View?, zj.c_2<ck.a<*, *>>, ck.a<*, *>?, Int, Unit> {
    override fun invoke(
        view: View?,
        lastUpdateType: zj.c_2<ck.a<*, *>>,
        items: ck.a<*, *>?,
        position: Int
    ) {
        // Other row types, and rows with no item, are ignored.
        if (items is BrowseListItem) {
            items.item?.let {
                itemListView.onItemClick?.invoke(it)
            }
        }
    }
}
