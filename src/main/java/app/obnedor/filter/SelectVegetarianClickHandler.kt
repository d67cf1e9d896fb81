package app.obnedor.filter

import android.view.View
import com.app.tgtg.activities.filter.FilterActivity
import models.DiscoverFilter

class SelectVegetarianClickHandler(private val activity: FilterActivity): Function1<View, Unit> {
    override fun invoke(p0: View) {
        // Selects the vegetarian diet preference on the activity.
        activity.onDietPreferenceSelected(DiscoverFilter.VEGETARIAN)
    }
}
