/*
 * Shows a confirmation dialog, and only its positive action logs out. That action launches a
 * coroutine on the profile activity, which runs the suspending logoutCoroutine first.
 * logout(activity) then runs only after logoutCoroutine returns normally, so an exception thrown
 * there skips the local logout.
 */
package common

import android.view.View
import app.auth.logout
import app.rating.AlertDialogBuilder
import app.services.user.logoutCoroutine
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.ProfileActivity
import kotlinx.coroutines.launch

/** Asks before logging out; then the session ends at the server and here, and the start screen opens. */
class LogoutClickListener(private val activity: ProfileActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        val dialog = AlertDialogBuilder(activity)
        dialog.setDescription(R.string.profile_logout_confirmation)
        dialog.setPositiveText(R.string.profile_logout)
        dialog.setNegativeText(R.string.edit_data_cancel)
        dialog.setPositiveAction {
            activity.launch {
                logoutCoroutine()
                logout(activity)
            }
        }
        dialog.show()
    }
}
