package ui.debounce

import android.view.View

/**
 * Helper listener to wrap the click action in an item click listener<br></br>
 * With protection against double click
 *
 * @param itemClickAction click action to perform when the click is not throttled
 */
internal class DebouncedItemClickListener<Item : zj.l_2<*, *>>(
    var itemClickAction: ((View?, zj.c_2<Item>, Item?, Int) -> Unit)?) : dk.g_2<Item>,
    ClickThrottle() {

    /**
     * Returns true even when the click is throttled, so a dropped double click is still reported
     * as handled.
     */
    override fun a(v: View?, adapter: zj.c_2<Item>, item: Item?, position: Int): Boolean {
        if (shouldProceed()) {
            itemClickAction?.invoke(v, adapter, item, position)
        }
        return true
    }
}
