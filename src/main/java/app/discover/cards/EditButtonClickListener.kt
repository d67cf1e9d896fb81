/*
 * Opens RecommendationActivity for a result when a recommendation card's edit button is clicked,
 * passing IS_FROM_DISCOVER as true, then applies a right-to-left slide transition.
 */
package app.discover.cards

import android.content.Intent
import android.view.View
import com.app.tgtg.R
import base.BaseActivity
import com.app.tgtg.activities.recommendation.RecommendationActivity
import kotlin.jvm.internal.Lambda

class EditButtonClickListener(val holder: RecommendationBucketItem.RecommendationViewHolder) :
    Function1<View, Unit>,
    Lambda<Unit>(1) {
    override fun invoke(it: View) {
        // The view's context must be a BaseActivity; otherwise this cast throws
        // ClassCastException.
        val context = holder.view.context as BaseActivity
        val intent = Intent(context, RecommendationActivity::class.java)
        intent.putExtra("IS_FROM_DISCOVER", true)
        context.startActivityForResult(
            intent,
            656
        )
        context.overridePendingTransition(
            R.anim.slide_in_from_right_to_left,
            R.anim.slide_out_from_right_to_left
        )
    }
}
