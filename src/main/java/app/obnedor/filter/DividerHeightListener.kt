/*
 * One-shot layout listener that sizes both number pickers' selection dividers to the measured
 * height of the stroke view once TimeRangePickerView has been laid out.
 */
package app.obnedor.filter

import android.annotation.SuppressLint
import android.os.Build
import android.view.View
import android.view.ViewTreeObserver
import android.widget.NumberPicker
import com.app.tgtg.R

class DividerHeightListener(private val view: View, private val sheet: TimeRangePickerView): ViewTreeObserver.OnGlobalLayoutListener {
    @SuppressLint("ObsoleteSdkInt")
    override fun onGlobalLayout() {
        // Removing itself first makes the work run on the first layout pass only.
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)

        val height = sheet.findViewById<View>(R.id.stroke).height
        // selectionDividerHeight exists only from API 29. A zero height or a missing picker skips
        // the change.
        if (Build.VERSION.SDK_INT > 28) {
            if (height > 0 && sheet.findViewById<NumberPicker>(R.id.startTimePicker) != null && sheet.findViewById<NumberPicker>(R.id.endTimePicker) != null) {
                sheet.findViewById<NumberPicker>(R.id.startTimePicker).selectionDividerHeight = height
                sheet.findViewById<NumberPicker>(R.id.endTimePicker).selectionDividerHeight = height
            }
        }
    }
}
