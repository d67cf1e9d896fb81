/*
 * Opens the profile screen from account details without waiting for a result, using the same
 * right-to-left slide as the other account details listeners.
 */
package app.accountdetails.actions

import android.content.Intent
import android.view.View
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.accountdetails.AccountDetailsActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.ProfileActivity

class ProfileNavigationListener(private val activity: AccountDetailsActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        activity.startActivity(Intent(activity, ProfileActivity::class.java))
        activity.overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
    }

}
