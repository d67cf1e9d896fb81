package multistore

import app.auth.isToday
import com.app.tgtg.model.remote.item.response.Item

/** Item facts the checkout and store lists show. */
object ItemUtils {
    /** Whether the item's pickup window starts today. */
    @JvmStatic
    fun isPickupToday(item: Item): Boolean = isToday(item.pickupInterval.intervalStart)
}
