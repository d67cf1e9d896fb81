/*
 * Asks the server to log out, then clears the local user even if that call failed.
 */
package app.services.user

import app.api.ApiClient
import app.biodata.UserDataManager

internal suspend fun logoutCoroutine() {
    try {
        ApiClient.getInstance().tgtgApiService.logout()
    } catch (e: Exception) {
        // Ignore API error
    }
    UserDataManager.getInstance().clearUser()
}
