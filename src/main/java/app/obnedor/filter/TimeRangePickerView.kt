/*
 * Two wheel pickers choose a start and end time in half-hour steps and edit an interval in place.
 * A picker position is an index i, shown as labels[i] and meaning minutes[i] minutes after
 * midnight. applyPickerValues copies the positions into the interval, which collectionTimeInterval
 * returns as the same object. After the first layout, DividerHeightListener matches the dividers
 * to the stroke view.
 */
package app.obnedor.filter

import android.content.Context
import android.text.format.DateFormat
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.NumberPicker
import androidx.annotation.StringRes
import com.app.tgtg.R
import models.CollectionTimeInterval
import java.util.ArrayList
import java.util.Calendar

class TimeRangePickerView(
    context: Context,
    @StringRes title: Int,
    interval: CollectionTimeInterval = CollectionTimeInterval(),
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    LinearLayout(context, null, defStyleAttr) {
    private var interval = interval
    private var minutes: ArrayList<Int>
    private var labels: Array<String>

    init {
        LinearLayout.inflate(context, R.layout.filter_selector_collection_time_item, this)

        minutes = ArrayList()
        // Builds 50 values, 0 to 1470 in 30-minute steps. Because the pickers stop at labels.size
        // - 1, only the first 49 can be chosen, and the last selectable value is 1440.
        for (i in 0..24) {
            minutes.add(i * 60)
            minutes.add(i * 60 + 30)
        }

        val labelsList = ArrayList<String>()
        // Both branches build 49 labels that line up with minutes. In 12-hour form, index 29 reads
        // "2:30 pm", and the last index, 48 (minute 1440), reads "12:00 am".
        if (DateFormat.is24HourFormat(context)) {
            for (i in 0..23) {
                labelsList.add("$i:00")
                labelsList.add("$i:30")
            }
            labelsList.add("24:00")
        } else {
            labelsList.add("12:00 am")
            labelsList.add("12:30 am")
            for (i in 1..11) {
                labelsList.add("$i:00 am")
                labelsList.add("$i:30 am")
            }
            labelsList.add("12:00 pm")
            labelsList.add("12:30 pm")
            for (i in 1..11) {
                labelsList.add("$i:00 pm")
                labelsList.add("$i:30 pm")
            }
            labelsList.add("12:00 am")
        }
        labels = labelsList.toTypedArray()

        val startPicker = findViewById<NumberPicker>(R.id.startTimePicker)
        setupPicker(startPicker, StartTimeChangeListener( this))

        val endPicker = findViewById<NumberPicker>(R.id.endTimePicker)
        setupPicker(endPicker, EndTimeChangeListener( this))

        var index = 0
        // At 14:10 the minute of day is 850. The first value not before it is 870 at index 29, so
        // the start picker shows 14:30, the end picker shows the last entry, and the interval is
        // updated to match.
        if (interval.startMinutes == 0 && interval.endMinutes == 24 * 60) {
            // Whole day selected: start at the first half hour not before now
            val minuteOfDay = getMinutesSinceMidnight().toInt()
            for (m in minutes) {
                if (m >= minuteOfDay) {
                    startPicker.value = index
                    endPicker.value = endPicker.maxValue

                    applyPickerValues()
                    break
                }
                ++index
            }

        } else {
            // A time off the half-hour grid matches nothing and leaves that picker unmoved; the
            // interval itself is not rewritten in this branch.
            for (m in minutes) {
                if (m == interval.startMinutes) {
                    startPicker.value = index
                }
                if (m == interval.endMinutes) {
                    endPicker.value = index
                }
                ++index
            }
        }

        // Matches the NumberPicker divider heights to the stroke view once laid out
        getViewTreeObserver().addOnGlobalLayoutListener(DividerHeightListener(this, this))
    }

    private fun getMinutesSinceMidnight(): Long {
        val startOfDay = Calendar.getInstance()
        // HOUR is the 12-hour field, so clearing both it and AM_PM gives today's midnight. The
        // difference is truncated to whole minutes, so 14:10:30 gives 850.
        startOfDay[Calendar.HOUR] = 0
        startOfDay[Calendar.MINUTE] = 0
        startOfDay[Calendar.SECOND] = 0
        startOfDay[Calendar.MILLISECOND] = 0
        startOfDay[Calendar.AM_PM] = Calendar.AM

        val now = Calendar.getInstance().timeInMillis

        return (now - startOfDay.timeInMillis) / (1000 * 60)
    }

    fun setupPicker(picker: NumberPicker, listener: NumberPicker.OnValueChangeListener) {
        picker.minValue = 0
        picker.maxValue = labels.size - 1
        picker.displayedValues = labels
        // Wrapping is off, so the wheel stops at the first and last label instead of cycling.
        picker.wrapSelectorWheel = false

        picker.setOnValueChangedListener(listener)
    }

    /**
     * Maps each picker's index through minutes into the shared interval and records the device's
     * 24-hour setting.
     */
    fun applyPickerValues() {
        with(interval) {
            startMinutes = minutes[findViewById<NumberPicker>(R.id.startTimePicker).value]
            is24HourFormat = DateFormat.is24HourFormat(context)

            endMinutes = minutes[findViewById<NumberPicker>(R.id.endTimePicker).value]

            is24HourFormat = DateFormat.is24HourFormat(context)
        }
    }

    var collectionTimeInterval: CollectionTimeInterval
        get() = interval
        set(value) {
            interval = value
        }
}
