/*
 * Sets up the application process once, in a fixed order. It moves legacy preference keys to their
 * current form and then remaps old radius names to numbers. Next it picks the API server and sets
 * up the data singletons. It then turns on analytics in stages, based on the stored tracking
 * consent. Finally it registers AppLifecycleListener on the process lifecycle and installs a
 * global RxJava error handler. Later steps depend on earlier ones: ApiClient is configured before
 * the user and settings managers, and the analytics context is set before Firebase reads it.
 */
package com.app.tgtg

import analytics.AnalyticsTracker
import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.Configuration
import app.work.WorkerFactory
import io.reactivex.plugins.RxJavaPlugins
import app.api.ApiClient
import app.auth.isOutsideUsAndCanada
import app.biodata.AppSettings2
import app.biodata.AppSettingsManager
import app.biodata.UserDataManager
import app.bootstrap.BaseApplication
import app.bootstrap.RxErrorConsumer
import com.app.tgtg.model.local.TrackingSettings
import com.app.tgtg.model.remote.Server
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.firebase.analytics.FirebaseAnalytics
import com.huawei.hms.api.HuaweiApiAvailability
import java.io.File
import javax.inject.Inject
import app.analytics.store.FeatureFlags
import timber.log.Timber
import wg.f_2

class MainApplication : BaseApplication(), Configuration.Provider {

    /**
     * This is injected during BaseApplication setup and must be set before WorkManager asks for
     * its configuration, or the lateinit access throws.
     */
    @Inject
    lateinit var workerFactory: WorkerFactory

    override fun getWorkManagerConfiguration(): Configuration {
        return Configuration.Builder().setWorkerFactory(workerFactory).build()
    }

    override fun onCreate() {
        super.onCreate()

        Timber.plant(Timber.DebugTree())

        try {
            // This runs only once per install: the "fixed" flag is written after the file delete,
            // so later launches skip the block. Any exception is swallowed so startup goes on.
            val sharedPref = getSharedPreferences("google_bug_154855417", Context.MODE_PRIVATE)
            if (!sharedPref.contains("fixed")) {
                File(filesDir, "ZoomTables.data").delete()
                sharedPref.edit().putBoolean("fixed", true).apply()
            }
        } catch (e: Exception) {
            // workaround for Google bug 154855417
        }

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true) // enforce vector drawable

        // AppSettings2 must be initialised before any of the preference migrations below read from
        // it.
        AppSettings2.init(this)

        /*
         * Migrate old user preferences to the current keys.
         */
        if (AppSettings2.getPreferences().getString("location", "No selected location") != "No selected location" && AppSettings2.getLocation() == "No selected location") {
            // For example, if "location" holds "Paris" and the user id is 42, the value is copied
            // to "42_location" and the old key is removed.
            val value = AppSettings2.getPreferences().getString("location", "No selected location")!!
            val userId = UserDataManager.instance.user.userId
            AppSettings2.getPreferences().edit().putString("${userId}_location", value).apply()
            AppSettings2.getPreferences().edit().remove("location").apply()
        }
        if (AppSettings2.getPreferences().getString("_location", "No selected location") != "No selected location" && AppSettings2.getLocation() == "No selected location") {
            val value = AppSettings2.getPreferences().getString("_location", "No selected location")!!
            AppSettings2.setLocation(value)
            AppSettings2.getPreferences().edit().remove("_location").apply()
        }
        // This legacy flag is only dropped and its value is not carried over. A false value needs
        // no removal.
        if (AppSettings2.getPreferences().getBoolean("_IsDiscoverTabPreferred", false)) {
            AppSettings2.getPreferences().edit().remove("_IsDiscoverTabPreferred").apply()
        }
        if (AppSettings2.getPreferences().getInt("_customSelectedRadius", 0) != 0) {
            // The old integer radius is stored as a double, so 7 becomes 7.0.
            AppSettings2.setSelectedRadius(AppSettings2.getPreferences().getInt("_customSelectedRadius", 0).toDouble())
            AppSettings2.getPreferences().edit().remove("_customSelectedRadius").apply()
        }
        if (!AppSettings2.getPreferences().getString("_selectedRadius", "default").equals("default", ignoreCase = true)) {
            // Mile names map to kilometres at 1.609 per mile, so TWO_MILE gives 2 × 1.609 = 3.218.
            // An unknown name leaves the radius unchanged, but the key is still removed below.
            when (AppSettings2.getPreferences().getString("_selectedRadius", "default")) {
                "THREE_KM" -> AppSettings2.setSelectedRadius(3.0)
                "FIVE_KM" -> AppSettings2.setSelectedRadius(5.0)
                "TEN_KM" -> AppSettings2.setSelectedRadius(10.0)
                "FIFTEEN_KM" -> AppSettings2.setSelectedRadius(15.0)
                "THIRTY_KM" -> AppSettings2.setSelectedRadius(30.0)
                "TWO_MILE" -> AppSettings2.setSelectedRadius(3.218)
                "THREE_MILES" -> AppSettings2.setSelectedRadius(4.827)
                "FIVE_MILES" -> AppSettings2.setSelectedRadius(8.045)
                "TEN_MILES" -> AppSettings2.setSelectedRadius(16.090)
                "TWENTY_MILES" -> AppSettings2.setSelectedRadius(32.180)
            }
            AppSettings2.getPreferences().edit().remove("_selectedRadius").apply()
        }

        // Save the status of Google Play services
        val googlePlayAvailable = (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS) || (HuaweiApiAvailability.getInstance().isHuaweiMobileServicesAvailable(this) != ConnectionResult.SUCCESS)

        AppSettings2.appsettings.edit().putBoolean("_" + "googlePlayAvailable", googlePlayAvailable).apply()

        // This uses the server saved as JSON under "currentServer". If none was saved, a default
        // Server() is used.
        val currentServer = Server.fromJson(AppSettings2.appsettings.getString("currentServer", null))

        val server: Server

        if (currentServer != null) {
            server = currentServer
        } else {
            server = Server()
        }

        ApiClient.setup(this, server)

        // Initialize these so the singleton objects can keep a copy of the application context
        UserDataManager.instance.init(this)
        AppSettingsManager.instance.init(this)

        AnalyticsTracker.appContext = applicationContext

        // Users inside the US or Canada who have never saved tracking settings get all three
        // permissions set to true by default.
        if (!applicationContext.isOutsideUsAndCanada() && !AppSettings2.getTrackingSettings().isSettingsSaved) {
            AppSettings2.setTrackingSettings(TrackingSettings(true, true, true, 0, 0))
        }

        // Feature flags and Firebase analytics collection start only when technically necessary
        // tracking is allowed.
        if (AppSettings2.getTrackingSettings().isTechnicallyNecessaryAllowed) {
            AnalyticsTracker.initBasic(this)

            FeatureFlags.instance.init()

            f_2.a().d(true)
            // This relies on appContext having been assigned above.
            FirebaseAnalytics.getInstance(AnalyticsTracker.appContext).setAnalyticsCollectionEnabled(true)
        }

        AnalyticsTracker.init(this)

        // Marketing analytics starts only after the general AnalyticsTracker.init, and only with
        // marketing consent.
        if (AppSettings2.getTrackingSettings().isMarketingAllowed) {
            AnalyticsTracker.initMarketing(this)
        }

        // Using the process-wide owner means onStart fires whenever the app as a whole comes to
        // the foreground, not once per activity.
        ProcessLifecycleOwner.get().lifecycle.addObserver(AppLifecycleListener(this))

        // Rx errors that no subscriber handles are routed to RxErrorConsumer instead of going to
        // RxJava's default handling.
        RxJavaPlugins.setErrorHandler(RxErrorConsumer.INSTANCE)
    }

    companion object {
        const val defaultFlags = 0
    }
}
