/*
 * Requests an export of the user's data to an email address, then finishes the screen. The export
 * call runs on the IO dispatcher, and any thrown error is shown as a toast.
 */
package alviza

import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.alviza.AlviZaActivity
import app.auth.postErrorToast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class SendDataCoroutine(
    private val activity: AlviZaActivity
) {
    suspend operator fun invoke() {
        try {
            // Uses the session user's email unless it is null or empty, and otherwise the view
            // model's action value. If both are null or empty, email stays null.
            val email = activity.viewModel.session.getUser().email.takeUnless { it.isNullOrEmpty() }
                ?: activity.viewModel.action.takeUnless { it.isNullOrEmpty() }

            if (email.isNullOrEmpty()) {
                activity.showToast(R.string.generic_err_undefined_error)
                return
            }

            val responseBody = withContext(Dispatchers.IO) {
                ExportUserDataCoroutine(activity.viewModel, activity, email!!)()
            }

            if (responseBody == null) {
                activity.showToast(R.string.generic_err_undefined_error)
            }
            else {
                // signals a successful export to the calling screen
                activity.setResult(1338)
            }

            activity.finish()
        } catch (ex: Throwable) {
            postErrorToast(activity, ex)
        }
    }
}
