/*
 * Holds the filter screen's single StoreFilter and publishes it through lazily created LiveData
 * streams. Every stream carries that same instance, so a value read from any stream reflects all
 * changes made so far.
 */
package app.obnedor.filter

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.app.tgtg.model.local.StoreFilter
import models.CollectionTimeInterval

class FilterViewModel: ViewModel() {
    var storeFilter: StoreFilter = StoreFilter()
    val categoriesLiveData: MutableLiveData<StoreFilter> by lazy { MutableLiveData() }
    val preferencesLiveData: MutableLiveData<StoreFilter> by lazy { MutableLiveData() }
    val timeLiveData: MutableLiveData<StoreFilter> by lazy { MutableLiveData() }
    val resultLiveData: MutableLiveData<StoreFilter> by lazy { MutableLiveData() }

    /**
     * Clears the categories and republishes the same object; setting value must happen on the main
     * thread.
     */
    fun resetCategories() {
        storeFilter.updateCategories(arrayListOf())
        categoriesLiveData.value = storeFilter
    }

    /**
     * Splits minute-of-day values into hour and minute, so 870 becomes 14:30 and 1440 becomes
     * 24:00, then notifies timeLiveData.
     */
    fun updateTime(interval: CollectionTimeInterval) {
        with(storeFilter) {
            startHour = interval.startMinutes / 60
            startMinute = interval.startMinutes % 60
            endHour = interval.endMinutes / 60
            endMinute = interval.endMinutes % 60
        }

        timeLiveData.value = storeFilter
    }
}
