/*
 * The entered text is trimmed and checked, and errors are shown through the view binding's
 * errorText. The save runs on the IO dispatcher inside scope. Navigation follows on scope's own
 * dispatcher once updateEmail returns, whatever its result, because updateEmail catches every
 * failure itself.
 */
package emailprompt

import android.view.View
import app.api.ApiClient
import app.auth.TokenUtil
import app.auth.isInvalidEmail
import app.auth.reportError
import app.biodata.UserDataManager
import app.postpurchase.EmailPromptView
import app.postpurchase.EmailUpdater
import com.app.tgtg.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import network.ApiUtils

/**
 * The post-purchase email prompt: a valid entered email is saved on the user, then the flow moves
 * on (also when saving failed); skipping moves on at once. [updater] holds the screen and the
 * receipt id.
 */
class EmailPromptPresenter(
    private val view: EmailPromptView,
    private val navigator: EmailNavigator,
    private val updater: EmailUpdater,
    private val receiptId: String?,
    private val destinations: ArrayList<String>?,
    private val scope: CoroutineScope
) : EmailPromptInteractor {

    /** The field starts empty; nothing to load. */
    override fun start() {}

    override fun onButtonClicked() {
        // Trimmed first, so surrounding spaces are neither validated nor saved.
        val email = view.enteredEmail.trim()
        if (email.isInvalidEmail()) {
            view.binding.errorText.setText(R.string.edit_data_error_invalid_email)
            view.binding.errorText.visibility = View.VISIBLE
            return
        }
        // Hides an error left by an earlier invalid attempt before the save starts.
        view.binding.errorText.visibility = View.GONE
        scope.launch {
            // The network calls run off the main thread; navigate then runs back on scope's
            // dispatcher.
            withContext(Dispatchers.IO) { updateEmail(email) }
            navigator.navigate(receiptId, destinations)
        }
    }

    override fun handleClick() {
        navigator.navigate(receiptId, destinations)
    }

    /** Saves [email] on the user (one retry after a token refresh on 401); a failure keeps the old email. */
    private suspend fun updateEmail(email: String): Boolean {
        val user = UserDataManager.instance.user
        val previous = user.email
        try {
            // Set on the shared user object before sending, because updateUser sends that object.
            user.email = email
            TokenUtil.instance.validateToken()
            // Creates and stores an ApiClient when none exists, so later calls reuse it.
            val api = (ApiClient.instance ?: ApiClient(true, true).also { ApiClient.instance = it }).api
            try {
                UserDataManager.instance.user = api.updateUser(user)
            } catch (e: Exception) {
                // Only a 401 followed by a successful refresh leads to one retry; any other
                // failure, or a failed refresh, rethrows the first exception to the outer catch.
                if (!ApiUtils.hasStatusCode(e, 401) || !TokenUtil.instance.refreshToken()) throw e
                UserDataManager.instance.user = api.updateUser(user)
            }
            return true
        } catch (t: Throwable) {
            // The user was changed in place before the request, so the previous email is put back.
            user.email = previous
            reportError(updater.first as android.content.Context, t)
            return false
        }
    }
}
