package app.discover.rating

import callbacks.BiListener
import com.app.tgtg.model.remote.item.StoreInformation
import discover.SupermarketAdapter

/** The store information part of a store row: tells its listener which store's details to show. */
class StoreInfoSection {
    @JvmField var storeInfoListener: BiListener<StoreInformation, SupermarketAdapter>? = null
}
