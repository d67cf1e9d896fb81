/*
 * Turns server timestamps (ISO-8601 instants) into display text and day comparisons for pickup
 * windows. Everything goes through parseToMillis, which maps a missing or unreadable time to 0.
 * The formatters test for that 0 to print "-", and daysUntil counts local calendar days in the
 * device zone. isPickupSoon and isAvailableImmediately parse daysUntil's text back into a number,
 * so a start on a past day also passes them. describePickup combines these pieces into an item's
 * pickup line, and getAdjustedTimeMillis corrects the device clock by a stored offset.
 */
@file:JvmName("TimeUtilKt")

package app.auth

import android.content.Context
import android.text.format.DateFormat
import app.biodata.AppSettings2
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.PickupInterval
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.item.response.ItemState
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import java.util.Date

/** Milliseconds since the epoch of a server time ("2024-05-01T10:00:00Z"); 0 when absent or unreadable. */
fun parseToMillis(time: String?): Long =
    time?.let { runCatching { Instant.parse(it).toEpochMilli() }.getOrNull() } ?: 0L

/** The date of a server time in the user's date format, e.g. "5/1/2024"; "-" when absent or unreadable. */
fun formatDate(context: Context, time: String?): String =
    if (parseToMillis(time) == 0L) NO_TIME else DateFormat.getDateFormat(context).format(Date(parseToMillis(time)))

/** The time of day of a server time in the user's 12/24-hour format, e.g. "10:00"; "-" when absent. */
fun formatUtc(context: Context, time: String?): String =
    if (parseToMillis(time) == 0L) NO_TIME else DateFormat.getTimeFormat(context).format(Date(parseToMillis(time)))

/** Date and time of day of a server time, e.g. "5/1/2024 10:00"; "-" when absent. */
fun formatDateTime(context: Context, time: String?): String =
    if (parseToMillis(time) == 0L) NO_TIME else formatDate(context, time) + " " + formatUtc(context, time)

/**
 * Also the result for a server time exactly at the epoch, since parseToMillis returns 0 for it
 * too.
 */
private const val NO_TIME = "-"

/** True when the server time falls on the current local day. */
fun isToday(time: String?): Boolean = time != null && daysUntil(parseToMillis(time)) == "0"

/** True when the server time falls on the next local day. */
fun isTomorrow(time: String?): Boolean = time != null && daysUntil(parseToMillis(time)) == "1"

/** True when the server time has passed (an absent time counts as passed). */
fun String?.isExpired(): Boolean = parseToMillis(this) < System.currentTimeMillis()

/** Whole local days from today to the day of [millis], as text: "0" today, "1" tomorrow, ... */
fun daysUntil(millis: Long): String {
    // The device's current zone, so "today" is the user's local day and moves when the zone
    // changes.
    val zone = ZoneId.systemDefault()
    val day = Instant.ofEpochMilli(millis).atZone(zone).toLocalDate()
    // Counts calendar days, not 24-hour spans: 23:00 today to 01:00 tomorrow gives "1". A past day
    // gives a negative count such as "-2".
    return ChronoUnit.DAYS.between(LocalDate.now(zone), day).toString()
}

/** The pickup window as "start - end" times of day. */
fun formatInterval(context: Context, interval: PickupInterval): String =
    formatUtc(context, interval.intervalStart) + " - " + formatUtc(context, interval.intervalEnd)

/**
 * The pickup line of an item: closed when it is inactive today or has no complete window,
 * otherwise "Today ..." or "Tomorrow ..." with the window, or for a later day the window with its
 * date in front when [withDate] is set.
 */
fun describePickup(context: Context, interval: PickupInterval, state: ItemState, withDate: Boolean): String {
    // Missing either end leaves no window to show, so the item reads as closed rather than as a
    // half-formatted range.
    if (state == ItemState.INACTIVE_TODAY || interval.intervalStart == null || interval.intervalEnd == null) {
        return context.getString(R.string.store_item_label_closed)
    }
    val window = formatInterval(context, interval)
    // Today is checked before tomorrow. A start on any other day, past or later, matches neither
    // and falls to the last two branches.
    return when {
        isToday(interval.intervalStart) -> context.getString(R.string.discover_pickup_time_today, window)
        isTomorrow(interval.intervalStart) -> context.getString(R.string.discover_pickup_time_tomorrow, window)
        // For those other days the date is the only day marker, placed before the window with one
        // space between.
        withDate -> formatDate(context, interval.intervalStart) + " " + window
        else -> window
    }
}

/** True when the item's pickup starts today or tomorrow (or has already started). */
fun isPickupSoon(item: Item): Boolean = daysUntil(parseToMillis(item.pickupInterval.intervalStart)).toLong() <= 1

/** True when the item's pickup starts today or has already started. */
val Item.isAvailableImmediately: Boolean
    get() = daysUntil(parseToMillis(pickupInterval.intervalStart)).toLong() <= 0

/** The server's current time: the device clock less the offset stored from the last server reply. */
fun getAdjustedTimeMillis(): Long =
    System.currentTimeMillis() - AppSettings2.settings.getLong("timeScrew", 0L)
