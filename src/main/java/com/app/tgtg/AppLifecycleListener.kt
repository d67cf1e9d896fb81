/*
 * Handles app-wide lifecycle events. Each time the observed lifecycle reaches started, it begins
 * session tracking. If a user is logged in, it also launches a startup-data refresh on a new
 * UserService, passing whether system notifications are enabled for the app. The other callbacks
 * do nothing.
 */
package com.app.tgtg

import analytics.SessionTracker
import android.content.Context
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.biodata.UserDataManager
import kotlinx.coroutines.launch
import app.services.user.UserService
import services.refreshStartupDataBlock

class AppLifecycleListener(val context: Context) : DefaultLifecycleObserver {

    override fun onCreate(owner: LifecycleOwner) {}

    override fun onStart(owner: LifecycleOwner) {
        SessionTracker.instance.init()

        if(UserDataManager.instance.isLoggedIn) {
            val userService = UserService()
            // This is read again on every start, so the refresh gets the current system setting
            // even if the user changed it while the app was in the background.
            val areAppNotificationsEnabled = NotificationManagerCompat.from(context).areNotificationsEnabled()
            userService.launch(block = refreshStartupDataBlock(userService, areAppNotificationsEnabled))
        }
    }

    override fun onResume(owner: LifecycleOwner) {}

    override fun onPause(owner: LifecycleOwner) {}

    override fun onStop(owner: LifecycleOwner) {}

    override fun onDestroy(owner: LifecycleOwner) {}
}
