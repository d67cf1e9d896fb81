/*
 * Handles a click in one of two roles: mode 0 sends the activity back, and any other mode selects
 * the clicked CategoryView.
 */
package recommendation

import android.view.View
import com.app.tgtg.activities.recommendation.RecommendationActivity

class CategoryOrBackClickListener(private val activity: RecommendationActivity, private val mode: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when(mode) {
            0 -> {
                activity.onBackPressed()
            }
            else -> {
                // The cast throws ClassCastException if the clicked view is not a CategoryView.
                activity.selectCategory(view as CategoryView)
            }
        }
    }
}
