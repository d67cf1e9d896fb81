package app.services.user

internal suspend fun UserService.refreshUserCoroutine(forceRefresh: Boolean) {
    // forceRefresh is passed through unchanged.
    refreshUserData(forceRefresh)
}
