/*
 * Every change of the end picker calls the view's applyPickerValues, whatever the old and new
 * values are. The start picker makes the same call.
 */
package app.obnedor.filter

import android.widget.NumberPicker

/** Copies a new end time of the picker into its interval. */
class EndTimeChangeListener(private val view: TimeRangePickerView) : NumberPicker.OnValueChangeListener {
    override fun onValueChange(picker: NumberPicker?, oldVal: Int, newVal: Int) {
        view.applyPickerValues()
    }
}
