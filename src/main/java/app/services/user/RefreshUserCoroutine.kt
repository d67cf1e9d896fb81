package app.services.user

internal suspend fun UserService.refreshUserCoroutine(status: Boolean) {
    // The push-notification choice is passed through unchanged.
    refreshUserData(status)
}
