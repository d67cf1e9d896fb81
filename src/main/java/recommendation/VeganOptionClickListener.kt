/*
 * Handles a click in one of two roles: mode 0 selects the clicked CollectionTimeView, and any
 * other mode chooses the vegan diet preference.
 */
package recommendation

import android.view.View
import com.app.tgtg.activities.recommendation.RecommendationActivity
import model.DietPreference

class VeganOptionClickListener(private val activity: RecommendationActivity, private val mode: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                // The cast throws ClassCastException if this mode is used on a view that is not a
                // CollectionTimeView.
                activity.selectCollectionTime(view as CollectionTimeView)
            }
            else -> {
                activity.selectDiet(DietPreference.VEGAN)
            }
        }
    }
}
