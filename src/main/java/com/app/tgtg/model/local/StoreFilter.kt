package com.app.tgtg.model.local

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import model.DietPreference
import model.ItemCategory

/**
 * The user's filter for the store and item lists: categories, diets, a pickup time window
 * (start and end as hour and minute, the whole day by default) and whether sold-out items hide.
 */
data class StoreFilter(
    var hideSoldOut: Boolean = false,
    var categories: ArrayList<ItemCategory> = arrayListOf(),
    var dietPreferences: ArrayList<DietPreference> = arrayListOf(),
    var startHour: Int = 0,
    var startMinute: Int = 0,
    var endHour: Int = 24,
    var endMinute: Int = 0
) : Parcelable {
    /** A search text a deep link may carry along with the filter. */
    var query: String? = null

    /** The search the filter strip shows and edits (the query, empty when there is none). */
    var searchText: String
        get() = query ?: ""
        set(value) { query = value }

    /** The diet preferences under the name the filter strip uses. */
    var preferences: ArrayList<DietPreference>
        get() = dietPreferences
        set(value) { dietPreferences = value }

    fun hasSearch(): Boolean = searchText.isNotEmpty()

    fun hasSearchFilter(): Boolean = hasSearch()

    /** Whether the pickup window is narrower than the whole day. */
    fun hasTime(): Boolean = startHour * 60 + startMinute > 0 || endHour * 60 + endMinute < 24 * 60

    fun hasTimeFilter(): Boolean = hasTime()

    /** Whether anything but the search narrows the lists. */
    fun hasSelections(): Boolean = hideSoldOut || categories.isNotEmpty() || dietPreferences.isNotEmpty() || hasTime()

    /** Nothing narrows the lists: no selections and no search. */
    fun isDefault(): Boolean = !hasSelections() && !hasSearch()

    /** Selections (not only a search) narrow the lists. */
    fun isActive(): Boolean = hasSelections()

    val selectedCategories: String get() = categories.joinToString(",") { it.name }

    val selectedDietTypes: String get() = dietPreferences.joinToString(",") { it.name }

    fun formatTime(is24HourFormat: Boolean): models.CollectionTimeInterval = toCollectionTimeInterval(is24HourFormat)

    fun updateCategories(categories: List<ItemCategory>) {
        this.categories = ArrayList(categories)
    }

    /** The pickup window as a time interval. */
    fun toCollectionTimeInterval(is24HourFormat: Boolean): models.CollectionTimeInterval =
        models.CollectionTimeInterval(startHour * 60 + startMinute, endHour * 60 + endMinute, is24HourFormat)

    fun toBundle(): Bundle = Bundle().apply {
        putBoolean("hideSoldOut", hideSoldOut)
        putStringArrayList("categories", ArrayList(categories.map { it.name }))
        putStringArrayList("dietPreferences", ArrayList(dietPreferences.map { it.name }))
        putIntArray("time", intArrayOf(startHour, startMinute, endHour, endMinute))
        putString("searchText", searchText)
    }

    // The parcel carries the bundle form and the search text.
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeBundle(toBundle())
        dest.writeString(query)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StoreFilter> = object : Parcelable.Creator<StoreFilter> {
            override fun createFromParcel(parcel: Parcel): StoreFilter =
                fromBundle(parcel.readBundle(StoreFilter::class.java.classLoader)).also { it.query = parcel.readString() }

            override fun newArray(size: Int): Array<StoreFilter?> = arrayOfNulls(size)
        }

        @JvmStatic
        fun fromBundle(bundle: Bundle?): StoreFilter {
            val filter = StoreFilter(bundle?.getBoolean("hideSoldOut") ?: false)
            bundle ?: return filter
            filter.searchText = bundle.getString("searchText") ?: ""
            bundle.getStringArrayList("categories")?.forEach { filter.categories.add(ItemCategory.valueOf(it)) }
            bundle.getStringArrayList("dietPreferences")?.forEach { filter.dietPreferences.add(DietPreference.valueOf(it)) }
            bundle.getIntArray("time")?.let {
                filter.startHour = it[0]; filter.startMinute = it[1]; filter.endHour = it[2]; filter.endMinute = it[3]
            }
            return filter
        }
    }
}
