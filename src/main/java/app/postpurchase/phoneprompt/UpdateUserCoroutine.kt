package app.postpurchase.phoneprompt

import app.api.ApiClient
import network.ApiUtils
import app.auth.TokenUtil
import app.auth.reportError
import kotlin.coroutines.cancellation.CancellationException
import app.biodata.UserDataManager
import com.app.tgtg.model.remote.UserData

suspend fun updateUserCoroutine(
    countryCode: String,
    phoneNumber: String,
    model: PhonePromptModel
): Boolean {
    // The cached user object is edited in place before sending, so a failed request must put its
    // old phone fields back.
    val user = UserDataManager.instance.user
    val previousCountryCode = user.phoneCountryCode
    val previousPhoneNumber = user.phoneNumber

    try {
        // Update the user with new data
        user.phoneCountryCode = countryCode
        user.phoneNumber = phoneNumber

        // Make sure the token is valid before sending
        TokenUtil.instance.validateToken()
        // Only a 401 gets one retry after a token refresh; any other failure, or a failed refresh,
        // is rethrown to the outer handler.
        try {
            UserDataManager.instance.user = sendUpdate()
            return true
        } catch (e: Exception) {
            if (ApiUtils.hasStatusCode(e, 401)) {
                // Unauthorized: refresh the token and retry once
                if (TokenUtil.instance.refreshToken()) {
                    UserDataManager.instance.user = sendUpdate()
                    return true
                }
            }
            throw e
        }
    } catch (t: Throwable) {
        // Restores the fields captured before the edit, so a failed update leaves the cached user
        // as it was.
        user.phoneCountryCode = previousCountryCode
        user.phoneNumber = previousPhoneNumber
        if (t is CancellationException) throw t
        reportError(model.errorReporter, t)
    }
    // False is returned only after the rollback and error report; callers get no exception except cancellation.
    return false
}

private suspend fun sendUpdate(): UserData {
    // Creates and caches a client when none exists yet, so later calls reuse it.
    val apiClient = ApiClient.instance ?: ApiClient(true, true).also {
        ApiClient.instance = it
    }
    return apiClient.api.updateUser(UserDataManager.instance.user)
}
