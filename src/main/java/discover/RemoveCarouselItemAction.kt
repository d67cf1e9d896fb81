package discover

import app.discover.DiscoverRow

/**
 * Removes a row by matching its class, then always reports removal through removedCallback, even
 * when no row matched.
 */
class RemoveCarouselItemAction(private val adapter: DiscoverCarouselAdapter) : (DiscoverRow) -> Unit {

    override fun invoke(row: DiscoverRow) {
        val index = adapter.indexOfItem(row)

        //remove the carousel item if it is present
        if (index != -1) {
            // The list change must come before notifyItemRemoved so the adapter's count already
            // reflects the removal.
            adapter.items.removeAt(index)
            adapter.notifyItemRemoved(index)
        }

        // notify that a carousel item was removed
        adapter.removedCallback?.accept(true)
    }
}
