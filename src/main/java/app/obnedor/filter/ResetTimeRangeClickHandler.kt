/*
 * Resets the filter's collection window to the whole day, 0:00 to 24:00. It writes the fields
 * directly rather than through FilterViewModel.updateTime, then hands the filter to
 * updateCollectionTime.
 */
package app.obnedor.filter

import android.view.View
import com.app.tgtg.activities.filter.FilterActivity

class ResetTimeRangeClickHandler(private val activity: FilterActivity): Function1<View, Unit> {
    override fun invoke(p0: View) {
        with(activity) {
            viewModel.storeFilter.startHour = 0
            viewModel.storeFilter.startMinute = 0
            viewModel.storeFilter.endHour = 24
            viewModel.storeFilter.endMinute = 0

            updateCollectionTime(viewModel.storeFilter)
        }
    }
}
