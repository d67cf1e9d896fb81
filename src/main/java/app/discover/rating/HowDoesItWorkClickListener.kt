/*
 * Opens HowDoesItWorkActivity when the how-it-works card is tapped. It starts it from the
 * BaseActivity cast from f_2.b on the card's context, with IS_FROM_SIGN_UP set to false and a
 * right-to-left slide transition.
 */
package app.discover.rating

import base.BaseActivity
import android.content.Intent
import android.view.View
import com.app.tgtg.R
import com.app.tgtg.activities.howdoesitwork.HowDoesItWorkActivity
import dagger.hilt.android.internal.managers.f_2

class HowDoesItWorkClickListener(private val howDoesItWorkView: HowDoesItWorkView) : (View) -> Unit {
    override fun invoke(view: View) {
        val activity = f_2.b(howDoesItWorkView.context) as BaseActivity

        val intent = Intent(activity, HowDoesItWorkActivity::class.java)
        intent.putExtra("IS_FROM_SIGN_UP", false)
        activity.startActivity(intent)
        activity.overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
    }
}
