/*
 * Checks what happens when the main screen returns from the background after the start's refreshes
 * have finished. Either the app reloads the user from the server and sends the device's push
 * choice, or, when the server refuses the tokens, it opens the landing screen marked unauthorized.
 * mainScreenInTheBackground resets the process lifecycle and providers, signs in, starts the
 * splash and main screens, then stops them so the process is backgrounded.
 */
package com.app.tgtg

import android.os.Looper
import com.app.tgtg.activities.SplashActivity
import com.app.tgtg.activities.main.MainActivity
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import com.app.tgtg.activities.access.landing.LandingActivity
import org.junit.Assert.assertFalse
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import app.api.ApiClient
import app.api.StandInTest
import app.biodata.AppSettingsManager
import app.biodata.UserDataManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartupRefreshTest : StandInTest() {

    /** [email] signs in and starts the app from its launcher to the main screen, which then goes to the background (the process stop comes 700 ms after the last screen's). */
    private fun mainScreenInTheBackground(email: String): ActivityController<MainActivity> {
        val app = RuntimeEnvironment.getApplication()
        // Reset first, so the process counts screens from zero and this start looks like a fresh
        // launch.
        newProcessLifecycle()
        startProviders()
        signIn(email)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()
        ShadowLooper.idleMainLooper()
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        // The splash screen is destroyed so that the main screen is the last one still started.
        splash.pause().stop().destroy()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        main.pause().stop()
        // A full second after each stop is longer than the 700 ms delay, so the process stop has
        // been sent before the test goes on.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        // The refreshes the start ran finish before the test goes on (their answers resume on the main thread).
        repeat(80) { ShadowLooper.idleMainLooper(); Thread.sleep(25) }
        return main
    }

    /**
     * Polls for up to ten seconds without asserting; the caller's own asserts report a timeout.
     */
    private fun awaitMain(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun returningTheAppToTheForegroundReloadsTheUserAndSendsThePushChoice() {
        val main = mainScreenInTheBackground("gus@example.com")
        // Meanwhile the user's phone number changes at the server and push is off there; notifications are allowed on the device.
        val api = ApiClient.getInstance().api
        runBlocking { api.updateUser(api.getUser().copy(phoneNumber = "+4512345678", pushNotificationsOptIn = false)) }

        // restart then resume brings the process back to the foreground, which is what starts the
        // refresh.
        main.restart().resume()
        awaitMain { UserDataManager.instance.user.phoneNumber != null }
        assertEquals("+4512345678", UserDataManager.instance.user.phoneNumber)
        // Push stays wanted although the server said off, because the device allows notifications
        // and that choice is the one sent.
        assertTrue(UserDataManager.instance.user.wantsPushNotifications())
        assertTrue(runBlocking { api.getUser() }.wantsPushNotifications())
        assertTrue(AppSettingsManager.instance.settings.countries.isNotEmpty())
    }

    @Test
    fun aRefusedTokenRefreshOnReturningLandsOnTheLandingScreen() {
        val app = RuntimeEnvironment.getApplication()
        val main = mainScreenInTheBackground("hal@example.com")
        // Meanwhile the session ends at the server (signed out on another device): its tokens are refused.
        runBlocking { ApiClient.getInstance().api.logout() }

        main.restart().resume()
        var next: android.content.Intent? = null
        // Keeps the first intent the app started; it is captured here because nextStartedActivity
        // removes it from the record.
        awaitMain { shadowOf(app).nextStartedActivity?.also { next = it } != null }
        assertEquals(LandingActivity::class.java.name, next!!.component!!.className)
        assertTrue(next!!.getBooleanExtra("unauthorized", false))
        assertFalse(UserDataManager.instance.isLoggedIn())
    }
}
