/*
 * Every change of the start picker calls the view's applyPickerValues, whatever the old and new
 * values are. The end picker makes the same call.
 */
package app.obnedor.filter

import android.widget.NumberPicker

/** Copies a new start time of the picker into its interval. */
class StartTimeChangeListener(private val view: TimeRangePickerView) : NumberPicker.OnValueChangeListener {
    override fun onValueChange(picker: NumberPicker?, oldVal: Int, newVal: Int) {
        view.applyPickerValues()
    }
}
