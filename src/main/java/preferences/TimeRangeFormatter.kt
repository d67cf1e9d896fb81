package preferences

/** Writes a time window given in minutes since midnight, in 24-hour or am/pm form. */
class TimeRangeFormatter(private val startMinutes: Int, private val endMinutes: Int, private val is24HourFormat: Boolean) {

    private fun format(minutes: Int): String {
        val hour = minutes / 60
        val minute = minutes % 60
        if (is24HourFormat) return "%d:%02d".format(hour, minute)
        val hour12 = if (hour % 12 == 0) 12 else hour % 12
        return "%d:%02d %s".format(hour12, minute, if (hour % 24 < 12) "am" else "pm")
    }

    override fun toString(): String = "${format(startMinutes)} - ${format(endMinutes)}"
}
