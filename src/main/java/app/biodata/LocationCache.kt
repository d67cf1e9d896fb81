/*
 * Keeps one process-wide store location list and its last fetch time, readable and writable
 * through public fields or the paired accessors.
 */
package app.biodata

import com.app.tgtg.model.remote.StoreLocationListResult

object LocationCache {
    var storeLocationList: StoreLocationListResult? = null
    var lastUpdated: Long = 0L

    fun getStoreList(): StoreLocationListResult? = storeLocationList
    fun setStoreList(result: StoreLocationListResult?) { storeLocationList = result }
    fun getLastFetchTime(): Long = lastUpdated
    fun setLastFetchTime(time: Long) { lastUpdated = time }
}
