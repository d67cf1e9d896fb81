package multistore

import app.auth.isAvailableForPurchase
import app.auth.isToday
import com.app.tgtg.model.remote.item.response.Item

/** Item facts the checkout and store lists show. */
object ItemUtils {
    /** Whether the item's pickup window starts today. */
    @JvmStatic
    fun isPickupToday(item: Item): Boolean = isToday(item.pickupInterval.intervalStart)

    /** Whether a store row shows the item's stock badge: only while the item can be bought. */
    @JvmStatic
    fun needsStockIcon(item: Item): Boolean = isAvailableForPurchase(item)
}
