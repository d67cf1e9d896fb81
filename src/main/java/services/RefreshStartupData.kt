package services

import app.services.user.UserService
import kotlinx.coroutines.CoroutineScope

/**
 * The work run when the app comes to the foreground with a signed-in user: reload the app and
 * user settings, the user and the item preferences, passing whether notifications are enabled.
 */
fun refreshStartupDataBlock(
    userService: UserService,
    areAppNotificationsEnabled: Boolean
): suspend CoroutineScope.() -> Unit = {
    userService.refreshStartupData(areAppNotificationsEnabled)
}
