package app.biodata

import com.app.tgtg.model.remote.StoreLocationListResult

/**
 * Process-wide store list; lastUpdated stays 0 until a value is recorded.
 */
object LocationCache {
    var storeLocationList: StoreLocationListResult? = null
    var lastUpdated: Long = 0L
}
