package models

import preferences.TimeRangeFormatter

/** A pickup time window in minutes since midnight; the whole day (0 to 1440) by default. */
class CollectionTimeInterval(
    var startMinutes: Int = 0,
    var endMinutes: Int = 24 * 60,
    var is24HourFormat: Boolean = true
) {
    /** The window as the filter shows it, e.g. "16:00 - 18:30". */
    fun toDisplayString(): String = TimeRangeFormatter(startMinutes, endMinutes, is24HourFormat).toString()

    fun label(): String = toDisplayString()
}
