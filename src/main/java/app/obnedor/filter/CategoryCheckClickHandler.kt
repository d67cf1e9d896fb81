/*
 * Forwards a click to FilterActivity.toggleCategory, casting the clicked view to CategoryItemView.
 */
package app.obnedor.filter

import android.view.View
import com.app.tgtg.activities.filter.FilterActivity

class CategoryCheckClickHandler(private val activity: FilterActivity): Function1<View, Unit> {
    override fun invoke(p0: View) {
        FilterActivity.toggleCategory(activity, p0 as CategoryItemView)
    }
}
