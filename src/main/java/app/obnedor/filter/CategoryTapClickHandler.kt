/*
 * Routes a click on a CategoryItemView, by cast, to FilterActivity.toggleCategory with the owning
 * activity.
 */
package app.obnedor.filter

import android.view.View
import com.app.tgtg.activities.filter.FilterActivity

class CategoryTapClickHandler(private val activity: FilterActivity): Function1<View, Unit> {
    override fun invoke(p0: View) {
        FilterActivity.toggleCategory(activity, p0 as CategoryItemView)
    }
}
