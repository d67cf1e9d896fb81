/*
 * Opens CollectionTimeBottomSheet with the filter's current window, built using the device's
 * 24-hour setting. The chosen window goes to TimeIntervalChangeListener, which stores it in the
 * view model.
 */
package app.obnedor.filter

import android.text.format.DateFormat
import android.view.View
import com.app.tgtg.activities.filter.FilterActivity

class ShowTimePickerClickHandler(private val activity: FilterActivity): Function1<View, Unit> {
    override fun invoke(p0: View) {
        CollectionTimeBottomSheet(
            activity,
            activity.viewModel.storeFilter.toCollectionTimeInterval(DateFormat.is24HourFormat(activity)),
            TimeIntervalChangeListener(activity)
        ).show()
    }
}
