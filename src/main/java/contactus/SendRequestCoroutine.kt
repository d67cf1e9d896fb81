/*
 * Suspend body that sends the contact form to the server for a ContactUsPresenter. When the shared
 * flag holds true, it first reloads the user from the repository into UserDataManager. It then
 * submits a consumer or business request according to the presenter's reasonOptions and does
 * nothing for any other value.
 */
package contactus

import app.biodata.UserDataManager
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.contactus.model.ContactReasonOptions
import kotlinx.coroutines.CoroutineScope
import network.ApiUtils
import java.util.concurrent.atomic.AtomicReference

@Suppress("DEPRECATION")
internal class SendRequestCoroutine(
    private val userData: AtomicReference<Boolean?>,
    private val presenter: ContactUsPresenter
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Only true runs the reload; false and null skip it.
        if (userData.get() == true) {
            val singleton = UserDataManager.getInstance()
            val user = presenter.repository.getUserData()
            singleton.setUser(user)
        }

        try {
            presenter.run {
                when (reasonOptions) {
                    ContactReasonOptions.CONSUMER -> submitConsumerRequest()
                    ContactReasonOptions.BUSINESS -> submitBusinessRequest()
                    else -> Unit
                }
            }
        } catch (error: Throwable) {
            // 413: the attached files were too large for the server
            if (ApiUtils.hasStatusCode(error, 413)) {
                presenter.view.run {
                    showErrorToast(R.string.contact_us_error_submit_failure_files_too_big)
                    setEmailFieldsEnabled(true)
                }
            } else {
                // Other errors go to the repository's handler; both branches re-enable the email
                // fields so the user can edit and send again.
                presenter.repository.onRequestError(error)
                presenter.view.setEmailFieldsEnabled(true)
            }
        }
    }
}
