/*
 * Bottom sheet that hosts a TimeRangePickerView for choosing a collection time window and reports
 * the choice through onSelected. Clear resets the pickers to the whole day first, while save
 * reports the current interval; both then dismiss the sheet.
 */
package app.obnedor.filter

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.TextView
import com.app.tgtg.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import models.CollectionTimeInterval
import ui.debounce.setDebouncedClickListener

class CollectionTimeBottomSheet(context: Context, interval: CollectionTimeInterval, private val onSelected: (interval: CollectionTimeInterval) -> Unit): BottomSheetDialog(context, R.style.AppBottomSheetDialogTheme) {
    private var interval = interval
    private var picker: TimeRangePickerView

    init {
        val content = R.layout.filter_selector_bottom_sheet
        setContentView(View.inflate(getContext(), content, null))

        findViewById<TextView>(R.id.title)!!.text = context.resources.getString(R.string.filter_item_title_collection_time)

        val clearButton = findViewById<TextView>(R.id.clearButton)!!
        // The click lambdas read picker only when tapped, so creating it after they are registered
        // works, because init has finished by then.
        clearButton.setDebouncedClickListener {
            picker.findViewById<NumberPicker>(R.id.startTimePicker)!!.value = 0
            // maxValue is the last label index, 48, which maps to 1440 minutes, so the range
            // becomes 0 to 1440.
            picker.findViewById<NumberPicker>(R.id.endTimePicker)!!.value = picker.findViewById<NumberPicker>(R.id.endTimePicker)!!.maxValue

            // Setting a NumberPicker's value in code does not fire its change listener, so this
            // copies the new positions into the interval before it is reported.
            picker.applyPickerValues()
            onSelected(picker.collectionTimeInterval)
            dismiss()
        }
        val saveButton = findViewById<TextView>(R.id.saveButton)!!
        saveButton.setDebouncedClickListener {
            onSelected(picker.collectionTimeInterval)
            dismiss()
        }

        picker = TimeRangePickerView(context, R.string.filter_item_title_collection_time, interval)
        findViewById<LinearLayout>(R.id.content)!!.addView(picker)
    }
}
