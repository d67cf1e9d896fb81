package com.app.tgtg.activities.tabmorestuff.accountdetails.profile.notificationsettings

import analytics.Analytics
import androidx.lifecycle.ViewModel
import app.biodata.UserDataManager
import app.discover.feed.UserRepository
import com.app.tgtg.model.remote.UserData
import javax.inject.Inject

/** The user's notification choices (push notifications, newsletter) and their save at the server. */
class NotificationSettingsViewModel @Inject constructor(
    val userManager: UserDataManager,
    private val userRepository: UserRepository,
    private val analytics: Analytics
) : ViewModel() {

    fun wantsPushNotifications(): Boolean = userManager.getUser().wantsPushNotifications()

    fun wantsNewsletter(): Boolean = userManager.getUser().wantsNewsletter()

    suspend fun setPushNotifications(enabled: Boolean): UserData = save { it.setWantsPushNotifications(enabled) }

    suspend fun setNewsletter(enabled: Boolean): UserData = save { it.newsletterOptIn = enabled }

    /** Changes a copy of the stored user, sends it, and keeps what the server answers. */
    private suspend fun save(change: (UserData) -> Unit): UserData {
        val user = userManager.getUser().copy()
        change(user)
        val saved = userRepository.updateUserData(user)
        userManager.setUser(saved)
        return saved
    }
}
