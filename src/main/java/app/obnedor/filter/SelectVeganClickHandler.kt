package app.obnedor.filter

import android.view.View
import com.app.tgtg.activities.filter.FilterActivity
import models.DiscoverFilter

class SelectVeganClickHandler(private val activity: FilterActivity): Function1<View, Unit> {
    override fun invoke(p0: View) {
        // Selects the vegan diet preference on the activity.
        activity.onDietPreferenceSelected(DiscoverFilter.VEGAN)
    }
}
