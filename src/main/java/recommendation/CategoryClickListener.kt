/*
 * Handles a click in one of two roles: mode 0 shows the category list, and any other mode selects
 * the clicked CategoryView.
 */
package recommendation

import android.view.View
import com.app.tgtg.activities.recommendation.RecommendationActivity

class CategoryClickListener(private val activity: RecommendationActivity, private val mode: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (mode) {
             0 -> {
                activity.setCategoryListVisible(true)
            }
            else -> {
                // The cast throws ClassCastException if this listener is set on a view that is not
                // a CategoryView.
                activity.selectCategory(view as CategoryView)
            }
        }
    }
}
