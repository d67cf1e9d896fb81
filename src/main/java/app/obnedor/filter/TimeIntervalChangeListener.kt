/*
 * Callback for CollectionTimeBottomSheet that passes the chosen interval to
 * FilterViewModel.updateTime.
 */
package app.obnedor.filter

import com.app.tgtg.activities.filter.FilterActivity
import models.CollectionTimeInterval

class TimeIntervalChangeListener(private val activity: FilterActivity): Function1<CollectionTimeInterval, Unit> {
    override fun invoke(p0: CollectionTimeInterval) {
        activity.viewModel.updateTime(p0)
    }
}
