/*
 * Click handler that selects the vegan diet preference; DietPreference is imported under the alias
 * DiscoverFilter.
 */
package app.obnedor.filter

import android.view.View
import com.app.tgtg.activities.filter.FilterActivity
import model.DietPreference as DiscoverFilter

class SelectVeganClickHandler(private val activity: FilterActivity): Function1<View, Unit> {
    override fun invoke(p0: View) {
        FilterActivity.selectDietPreference(activity, DiscoverFilter.VEGAN)
    }
}
