/*
 * Click handler that empties the selected categories through FilterViewModel.resetCategories.
 */
package app.obnedor.filter

import android.view.View
import com.app.tgtg.activities.filter.FilterActivity

class ClearCategoriesClickHandler(private val activity: FilterActivity): Function1<View, Unit> {
    override fun invoke(p0: View) {
        activity.viewModel.resetCategories()
    }
}
