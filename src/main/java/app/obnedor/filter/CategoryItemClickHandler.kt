/*
 * Passes the clicked view, cast to CategoryItemView, with the activity to
 * FilterActivity.toggleCategory.
 */
package app.obnedor.filter

import android.view.View
import com.app.tgtg.activities.filter.FilterActivity

class CategoryItemClickHandler(private val activity: FilterActivity): Function1<View, Unit> {
    override fun invoke(p0: View) {
        FilterActivity.toggleCategory(activity, p0 as CategoryItemView)
    }
}
