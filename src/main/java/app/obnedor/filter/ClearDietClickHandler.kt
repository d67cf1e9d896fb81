/*
 * Click handler that clears the diet preference by passing null to
 * FilterActivity.selectDietPreference.
 */
package app.obnedor.filter

import android.view.View
import com.app.tgtg.activities.filter.FilterActivity

class ClearDietClickHandler(private val activity: FilterActivity): Function1<View, Unit> {
    override fun invoke(p0: View) {
        FilterActivity.selectDietPreference(activity, null)
    }
}
