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

/**
 * Registered on the process lifecycle owner, so these callbacks follow the whole app rather than
 * any single activity.
 */
class AppLifecycleListener(val context: Context) : DefaultLifecycleObserver {

    override fun a(owner: LifecycleOwner) {}

    override fun g(owner: LifecycleOwner) {
        SessionTracker.instance.init()

        // Startup data is refreshed only for a logged-in user; the current notification permission
        // is read here so the refresh reports the live setting.
        if(UserDataManager.instance.isLoggedIn) {
            val userService = UserService()
            val areAppNotificationsEnabled = NotificationManagerCompat.from(context).areNotificationsEnabled()
            userService.launch(block = refreshStartupDataBlock(userService, areAppNotificationsEnabled))
        }
    }

    override fun b(owner: LifecycleOwner) {}

    override fun d(owner: LifecycleOwner) {}

    override fun e(owner: LifecycleOwner) {}

    override fun f(owner: LifecycleOwner) {}
}
