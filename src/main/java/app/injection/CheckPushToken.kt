package app.injection

import kotlinx.coroutines.launch

/**
 * Checks whether the existing token has been registered to the server.
 */
internal fun MainPresenter.checkPushToken() {
    // Runs in the presenter's coroutine scope; any failure is caught so registration never crashes
    // the screen.
    scope.launch {
        try {
            // get the stored token
            val token = repository.getAuthToken() ?: return@launch

            // do not attempt to re-register the same token
            if (token == preferences.pushToken && preferences.pushToken.isNotEmpty()) return@launch

            // register the token to the server
            val result = repository.registerPushToken(token)

            // The token is saved only on success, so a failed attempt is retried next time.
            if (result.isSuccessful) {
                preferences.pushToken = token
            }
        } catch (e: Exception) {
            // TODO: Report as non-fatal
        }
    }
}
