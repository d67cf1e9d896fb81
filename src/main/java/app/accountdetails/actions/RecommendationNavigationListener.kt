/*
 * Opens the recommendation screen from account details with the IS_FROM_DISCOVER extra set to
 * false. It slides the screen in from the right and expects a result under request code 656.
 */
package app.accountdetails.actions

import android.content.Intent
import android.view.View
import com.app.tgtg.R
import com.app.tgtg.activities.recommendation.RecommendationActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.AccountDetailsActivity

class RecommendationNavigationListener(private val activity: AccountDetailsActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        val recommendationIntent = Intent(activity, RecommendationActivity::class.java)
        recommendationIntent.putExtra("IS_FROM_DISCOVER", false)
        activity.startActivityForResult(recommendationIntent, 656)
        activity.overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
    }

}
