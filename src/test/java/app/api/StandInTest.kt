package app.api

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.view.View
import android.view.WindowManagerGlobal
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.app.tgtg.MainApplication
import com.app.tgtg.activities.SplashActivity
import com.app.tgtg.activities.deeplink.DeepLinkActivity
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import app.biodata.AppSettings2
import app.biodata.UserDataManager
import com.app.tgtg.gateway.local.LocalDatabase
import com.app.tgtg.model.remote.Server
import com.app.tgtg.model.remote.user.requests.AuthByRequestPinRequest
import com.app.tgtg.model.remote.user.requests.SignUpByEmailRequest
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import app.auth.TokenUtil
import org.junit.After
import androidx.core.content.FileProvider
import androidx.startup.AppInitializer
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import com.app.tgtg.AppLifecycleListener
import org.junit.Before
import notification.RatingNotifier
import standin.AndroidKeyStoreStandIn
import standin.StandInServer

/**
 * Starts the stand-in server on a free port and points the app's client at it; the app's stored
 * settings and signed-in user start empty.
 */
abstract class StandInTest {
    lateinit var server: StandInServer

    @Before
    fun startServer() {
        server = StandInServer(0).start()
        ApiClient.currentServer = Server()
        ApiClient.instance = null
        AndroidKeyStoreStandIn.install()
        AppSettings2.init(RuntimeEnvironment.getApplication())
        UserDataManager.instance.init(RuntimeEnvironment.getApplication())
        UserDataManager.instance.setUser(null)
        // The settings held in memory would be an earlier test's user's (a business user opens on My Store): a new process has none.
        UserDataManager.instance.setUserSettings(null)
        UserDataManager.instance.saveTokens(null, null, null)
        // WorkManager stays set up across tests in this process: this test's app gets its own, with the app's worker factory.
        val config = Configuration.Builder().setWorkerFactory((RuntimeEnvironment.getApplication() as MainApplication).workerFactory)
            .setDefaultProcessName(android.app.Application.getProcessName()).build()
        WorkManagerImpl.setDelegate(WorkManagerImpl(RuntimeEnvironment.getApplication(), config, WorkManagerTaskExecutor(config.taskExecutor)))
        // Each test has its own data folders, while FileProvider keeps the roots it read first (an earlier test's).
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
        // The rating reminder's notifier, made once per process, would still hold an earlier test's app.
        RatingNotifier.instance = null
        // The process lifecycle is one per JVM too: the foreground listeners of earlier tests' apps leave it, as a new process has none.
        val registry = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
        @Suppress("UNCHECKED_CAST")
        val observers = LifecycleRegistry::class.java.getDeclaredField("mObserverMap").apply { isAccessible = true }.get(registry) as Iterable<Map.Entry<LifecycleObserver, Any>>
        observers.map { it.key }.filter { it is AppLifecycleListener && it.context !== RuntimeEnvironment.getApplication() }.forEach { registry.removeObserver(it) }
    }

    @After
    fun stopServer() {
        // A coroutine handed TokenUtil's (or the logout's) lock resumes on the main looper, which Robolectric empties after each test:
        // the app's token work runs to its end first, or the lock stays held, and every later token check waits for ever.
        val locks = listOf(TokenUtil::class.java.getDeclaredField("mutex").apply { isAccessible = true }.get(null) as Mutex,
            UserDataManager::class.java.getDeclaredField("logoutMutex").apply { isAccessible = true }.get(UserDataManager.instance) as Mutex)
        val until = System.currentTimeMillis() + 10_000
        while (locks.any { it.isLocked }) {
            check(System.currentTimeMillis() < until) { "the app's token work still holds its lock" }
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
        server.stop()
        System.clearProperty(Server.PORT_PROPERTY)
        // The app's database stays open across tests in this process: leave it empty for the next.
        Thread { LocalDatabase.getInstance(RuntimeEnvironment.getApplication()).clearAllTables() }.apply { start(); join() }
        // A screen this test left started would keep the process started, and the next test's app would refresh its start data at once.
        newProcessLifecycle()
    }

    /** The process lifecycle and the start-up initializers are one per JVM: what earlier tests started is forgotten, as in a new process. */
    fun newProcessLifecycle() {
        AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        val owner = ProcessLifecycleOwner.get()
        fun field(name: String) = ProcessLifecycleOwner::class.java.getDeclaredField(name).apply { isAccessible = true }
        listOf("mStartedCounter", "mResumedCounter").forEach { field(it).setInt(owner, 0) }
        listOf("mPauseSent", "mStopSent").forEach { field(it).setBoolean(owner, true) }
        (owner.lifecycle as LifecycleRegistry).currentState = Lifecycle.State.CREATED
    }

    /** Android creates the manifest's content providers as the process starts; Robolectric only once each is resolved: this resolves them, as the start would. */
    fun startProviders() {
        val app = RuntimeEnvironment.getApplication()
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers.forEach {
            app.contentResolver.acquireContentProviderClient(it.authority)?.close()
        }
    }

    /** The windows on screen that show the loading overlay. */
    fun loadingOverlays() = WindowManagerGlobal.getInstance().windowViews.count { it.findViewById<View>(com.app.tgtg.R.id.loadingAnimation)?.isShown == true }

    /** Signs up by e-mail with the mailed PIN and keeps the tokens as the app does; returns the access token. */
    fun signUp(email: String): String = runBlocking {
        val api = ApiClient.getInstance().api
        val started = api.signUpByEmail(SignUpByEmailRequest(email = email, name = "Ann", countryId = "DK"))
        val login = api.authByRequestPin(AuthByRequestPinRequest(session = started.pollingId, pin = server.lastPin(email), email = email))
        UserDataManager.instance.saveTokens(login.accessToken, login.refreshToken, login.accessTokenTtlSeconds)
        login.accessToken
    }

    /** Signs up by e-mail ([signUp]) and holds the user the server returns, as a signed-in app does; returns the access token. */
    open fun signIn(email: String): String = signUp(email).also {
        UserDataManager.instance.setUser(runBlocking { ApiClient.getInstance().api.getUser() })
    }

    /** Opens [link] as Android hands it to the app (DeepLinkActivity, then the splash screen it starts); returns the screen the splash screen starts next. */
    fun followLink(link: String): Intent {
        val app = RuntimeEnvironment.getApplication()
        Robolectric.buildActivity(DeepLinkActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup()
        val splash = shadowOf(app).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, splash.component!!.className)
        Robolectric.buildActivity(SplashActivity::class.java, splash).setup()
        ShadowLooper.idleMainLooper()
        return shadowOf(app).nextStartedActivity
    }
}
