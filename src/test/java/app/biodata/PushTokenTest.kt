/*
 * Checks that the main screen sends the signed-in user's Firebase token to the server once Google
 * Play services count as available. It also checks that a second user who signs in after a logout
 * on the same device gets the token registered too. Both tests set up the Firebase provider by
 * hand. startAndAwaitToken opens the app from its launcher intent, expects the main screen next,
 * and polls until both the server and the stored settings hold a token.
 */
package app.biodata

import android.os.Looper
import app.api.ApiClient
import app.api.StandInTest
import app.auth.logout
import com.app.tgtg.activities.SplashActivity
import com.app.tgtg.activities.main.MainActivity
import com.google.firebase.provider.FirebaseInitProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class PushTokenTest : StandInTest() {

    @Test
    fun theMainScreenRegistersTheFirebaseTokenOfASignedInUser() {
        // Android creates the manifest's providers at start; Firebase sets itself up in one.
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.app.tgtg.firebaseinitprovider")
        signIn("pia@example.com")
        val userId = UserDataManager.instance.user.userId!!

        // Without Google Play services (the app's start found HMS Core instead) there is no Firebase token.
        assertNull(runBlocking { PlatformManager.getFirebaseToken() })

        // On a device with them, the main screen registers the token as it resumes.
        AppSettings2.appsettings.edit().putBoolean("_googlePlayAvailable", true).apply()
        startAndAwaitToken(userId)
        // The server's token for this user must equal the token Firebase now gives, not merely
        // exist.
        assertEquals(runBlocking { PlatformManager.getFirebaseToken() }, server.pushToken(userId))
    }

    @Test
    fun afterALogoutTheNextUserOnTheDeviceHasTheTokenRegisteredToo() {
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.app.tgtg.firebaseinitprovider")
        AppSettings2.appsettings.edit().putBoolean("_googlePlayAvailable", true).apply()
        signIn("pia@example.com")
        startAndAwaitToken(UserDataManager.instance.user.userId!!)
        // After the logout the next sign-in is a new user, whose token must be registered again
        // even though the device's token has not changed.
        logout(RuntimeEnvironment.getApplication())

        signIn("quinn@example.com")
        val userId = UserDataManager.instance.user.userId!!
        startAndAwaitToken(userId)
        assertEquals(runBlocking { PlatformManager.getFirebaseToken() }, server.pushToken(userId))
    }

    /** Starts the app from the launcher to the main screen and waits until it has registered a token for [userId]. */
    private fun startAndAwaitToken(userId: String) {
        val app = RuntimeEnvironment.getApplication()
        Robolectric.buildActivity(SplashActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()
        ShadowLooper.idleMainLooper()
        val next = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        Robolectric.buildActivity(MainActivity::class.java, next).setup()
        val deadline = System.currentTimeMillis() + 10_000
        // The loop stops only once both the server and the stored setting hold a token, or after
        // ten seconds.
        while ((server.pushToken(userId) == null || AppSettings2.pushToken.isEmpty()) && System.currentTimeMillis() < deadline) {
            // Idling runs the main-thread work that the token fetch's answers post.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
