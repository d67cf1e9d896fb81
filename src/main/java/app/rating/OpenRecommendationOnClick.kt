/*
 * Starts RecommendationActivity for a result on click, flags the intent with IS_FROM_DISCOVER and
 * slides the new screen in from the right. Being an object, one listener instance serves every
 * view it is set on.
 */
package app.rating

import android.content.Intent
import android.view.View
import com.app.tgtg.R
import com.app.tgtg.activities.recommendation.RecommendationActivity
import base.BaseActivity

/**
 * Opens the recommendation screen, marked as opened from discover.
 */
object OpenRecommendationOnClick : View.OnClickListener {
    override fun onClick(view: View) {
        val baseActivity = dagger.hilt.android.internal.managers.f_2.b(view.context) as BaseActivity
        val intentToRecommendation = Intent(
            baseActivity,
            RecommendationActivity::class.java
        )
        intentToRecommendation.putExtra("IS_FROM_DISCOVER", true)

        // The transition override comes after the launch so that it applies to this start; the
        // result returns under request code 656.
        baseActivity.startActivityForResult(intentToRecommendation, 656)
        baseActivity.overridePendingTransition(
            R.anim.slide_in_from_right_to_left,
            R.anim.slide_out_from_right_to_left
        )
    }
}
