/*
 * Deletes the account by sending the delete request on the IO dispatcher. On a non-null response
 * it clears the session and restarts at the landing screen in a fresh task. A null response or any
 * thrown error ends in a toast instead.
 */
package alviza

import android.content.Intent
import com.app.tgtg.R
import com.app.tgtg.activities.access.landing.LandingActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.alviza.AlviZaActivity
import app.auth.postErrorToast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class DeleteAccountCoroutine(
    private val activity: AlviZaActivity
) {
    suspend operator fun invoke() {
        try {

            val responseBody = withContext(Dispatchers.IO) {
                DeleteUserCoroutine(activity.viewModel, activity)()
            }
            // The screen is finished before the response is checked, so it closes whether or not
            // the deletion succeeded.
            activity.finish()

            if (responseBody == null) {
                activity.showToast(R.string.generic_err_undefined_error)
                return
            }

            // The session is cleared only after a non-null response, so a failed deletion leaves
            // the user signed in.
            activity.viewModel.session.clear()
            with (activity) {
                val intent = Intent(activity, LandingActivity::class.java)
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.putExtra("unauthorized", false)
                intent.putExtra("deleted", true)
                intent.putExtra("fromLogout", true)
                startActivity(intent)
                overridePendingTransition(R.anim.rotate_in, R.anim.rotate_out)
                finish()
            }
        } catch (e: Throwable) {
            postErrorToast(activity, e)
        }
    }
}
