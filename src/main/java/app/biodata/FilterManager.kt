/*
 * Keeps one StoreFilter in memory and a JSON copy of it in the per-user preferences. The first
 * read of filter loads the stored copy, and after that the cached object is used. Edits reach
 * storage only through save, saveFilter or updateCategories. The nested objects are read-only
 * views that work their values out from the current filter on each access.
 */
package app.biodata

import com.app.tgtg.model.local.StoreFilter
import model.DietPreference
import model.ItemCategory
import org.json.JSONArray
import org.json.JSONObject

/**
 * The user's store filter: the one in use ([filter]), kept per user in the settings so it
 * survives restarts.
 */
object FilterManager {
    @JvmField
    val instance: FilterManager = this

    private const val KEY = "_storeFilter"

    /**
     * Null until the first read or set; nothing in this object clears it again.
     */
    private var current: StoreFilter? = null

    /** The filter in use; read from the settings on first use. */
    var filter: StoreFilter
        get() = current ?: storage.loadFilter().also { current = it }
        set(value) {
            // Changes only the cached filter; nothing is stored until save runs.
            current = value
        }

    /** A filter that filters nothing. */
    val defaultFilter: StoreFilter
        get() = StoreFilter()

    /** Stores the filter in use. */
    fun save() = storage.saveFilter(filter)

    /** Makes [storeFilter] the filter in use and stores it. */
    fun saveFilter(storeFilter: StoreFilter) {
        filter = storeFilter
        save()
    }

    fun updateCategories(categories: List<ItemCategory>) {
        // Changes the cached filter in place, then stores it.
        filter.updateCategories(categories)
        save()
    }

    /** The stored copy of the filter. */
    object storage {
        /**
         * The user id followed by the fixed suffix; user 42 gives "42_storeFilter".
         */
        private fun key() = (UserDataManager.instance.getUserId() ?: "") + KEY

        fun loadFilter(): StoreFilter {
            val json = AppSettings2.usersettings.getString(key(), null) ?: return StoreFilter()
            // Malformed JSON or an unexpected value falls to the catch and yields a default
            // filter, ignoring the stored copy.
            return try {
                val o = JSONObject(json)
                // Names that match no enum constant are skipped by mapNotNull. Missing times
                // default to a full day, 0:00 to 24:00.
                StoreFilter(
                    hideSoldOut = o.optBoolean("hideSoldOut"),
                    categories = names(o.optJSONArray("categories")).mapNotNullTo(ArrayList()) { n ->
                        ItemCategory.values().firstOrNull { it.name == n }
                    },
                    dietPreferences = names(o.optJSONArray("dietPreferences")).mapNotNullTo(ArrayList()) { n ->
                        DietPreference.values().firstOrNull { it.name == n }
                    },
                    startHour = o.optInt("startHour", 0),
                    startMinute = o.optInt("startMinute", 0),
                    endHour = o.optInt("endHour", 24),
                    endMinute = o.optInt("endMinute", 0)
                ).also { it.searchText = o.optString("searchText", "") }
            } catch (e: Exception) {
                StoreFilter()
            }
        }

        fun saveFilter(storeFilter: StoreFilter) {
            // Enums are stored by name so that loadFilter can match them back; a renamed constant
            // drops out of saved filters on load.
            val o = JSONObject()
                .put("hideSoldOut", storeFilter.hideSoldOut)
                .put("categories", JSONArray(storeFilter.categories.map { it.name }))
                .put("dietPreferences", JSONArray(storeFilter.dietPreferences.map { it.name }))
                .put("startHour", storeFilter.startHour)
                .put("startMinute", storeFilter.startMinute)
                .put("endHour", storeFilter.endHour)
                .put("endMinute", storeFilter.endMinute)
                .put("searchText", storeFilter.searchText)
            AppSettings2.usersettings.edit().putString(key(), o.toString()).apply()
        }

        /**
         * A missing array reads as empty.
         */
        private fun names(array: JSONArray?): List<String> =
            if (array == null) emptyList() else (0 until array.length()).map { array.getString(it) }
    }

    /** The search the filter strip shows. */
    object filterState {
        val searchQuery: String get() = filter.searchText
    }

    /** The filter in use as the analytics report it. */
    object storeFilter {
        val isHideSoldOut: Boolean get() = filter.hideSoldOut
        val hasSearch: Boolean get() = filter.hasSearch()
        /**
         * Compares minutes from midnight: a start after 0:00 or an end before 24:00 counts as a
         * range. For example, a start of 7:30 gives 450, which is above 0.
         */
        val hasTimeRange: Boolean
            get() = filter.startHour * 60 + filter.startMinute > 0 || filter.endHour * 60 + filter.endMinute < 24 * 60
        val dietTypes: String get() = filter.dietPreferences.joinToString(",") { it.name }
        val categoryType: String get() = filter.categories.joinToString(",") { it.name }
    }

    /** Whether the filter in use narrows the lists, or filters nothing. */
    object filters {
        /**
         * Compares the filter with a freshly built default through StoreFilter's equals.
         */
        val isFiltered: Boolean get() = filter != defaultFilter
        val isCleared: Boolean get() = filter == defaultFilter
    }
}
