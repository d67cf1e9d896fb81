/*
 * Each range runs from startHour to endHour on a 24-hour clock, and each ends where the next
 * begins, so together they cover hours 6 to 24 without gaps.
 */
package filter

import androidx.annotation.StringRes
import com.app.tgtg.R

/**
 * Parts of the day a user can ask for collection times in (the names are what the item
 * preferences store), with the hours each covers.
 */
enum class CollectionTimeRange(@StringRes val labelRes: Int, val startHour: Int, val endHour: Int) {
    MORNING(R.string.collection_time_morning, 6, 12),
    NOON(R.string.collection_time_noon, 12, 15),
    EVENING(R.string.collection_time_evening, 15, 19),
    NIGHT(R.string.collection_time_night, 19, 24)
}
