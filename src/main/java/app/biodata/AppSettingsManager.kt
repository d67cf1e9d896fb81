/*
 * Caches one AppSettings for the app. It is loaded lazily from a JSON string under "appSettings"
 * in AppPreferences.settings, and written back on a background coroutine whenever new settings are
 * assigned. Assigning settings also derives the on-open message flags, and the observable
 * showMessageOrBlock passes a true result to onMessageShown. init must run first, because without
 * a context the getter ignores storage.
 */
package app.biodata

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.app.tgtg.R
import com.app.tgtg.model.remote.AppSettings
import com.app.tgtg.model.remote.Country
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.util.Locale
import kotlin.properties.Delegates

class AppSettingsManager {

    companion object {
        /**
         * Shared mutable singleton; shouldPromptForCountry reads this instance rather than the
         * receiver.
         */
        var instance = AppSettingsManager()

        // Kotlin callers ask for the instance by this name; Java sees the property's getter.
        @JvmName("currentInstance")
        fun getInstance(): AppSettingsManager = instance

        /** The install's settings file, the one AppSettings2 opens. */
        lateinit var appsettings: SharedPreferences
    }

    var context: Context? = null

    /**
     * Keeps the application context so the stored Context is not tied to one screen, and binds the
     * companion's lateinit appsettings, which throws if read before this runs.
     */
    fun init(context: Context) {
        this.context = context.applicationContext ?: context
        appsettings = AppSettings2.appsettings
    }

    var appSettings: AppSettings? = null
        @JvmName("cachedAppSettings") get
        @JvmName("assignAppSettings") set

    val appLanguage: String
        get() {
            return context?.let{it.resources.getString(R.string.app_language)}
                ?: "${Locale.getDefault().language}-${Locale.getDefault().country}"
        }

    val settings: AppSettings
        get() {
            // Loads only once: after the first read appSettings is non-null, so storage is not
            // read again until setAppSettings replaces it; a missing or unparsable JSON string
            // yields a default AppSettings().
            if (appSettings == null) {
                context?.let { ctx ->
                    appSettings = AppPreferences.settings.getString("appSettings", null)?.let {
                        try {
                            AppSettings.fromJson(it)
                        } catch (e: Exception) {
                            null
                        }
                    }
                }
                if (appSettings == null) {
                    appSettings = AppSettings()
                }
            }
            return appSettings!!
        }

    fun getAppSettings(): AppSettings = settings

    /** The settings under the name the terms link reads them. */
    val configuration: AppSettings get() = settings

    fun getSortedCountries(): ArrayList<Country> {
        // Does not trigger the lazy load, so this returns an empty list until settings has been
        // read or set.
        if (context != null && appSettings != null) {
            return appSettings!!.sortedCountries
        }
        return ArrayList()
    }

    /**
     * Returns true when the country list is null or no iso matches; a match returns true only if
     * promptForNewOptIn is exactly true, so null counts as false.
     */
    fun shouldPromptForCountry(isoCode: String?): Boolean {
        for (country in instance.settings.countries ?: return true) {
            if (country.iso.equals(isoCode)) {
                return country.promptForNewOptIn == true
            }
        }
        return true
    }

    fun setAppSettings(appSettings: AppSettings) {
        this.appSettings = appSettings
        // The cache is set synchronously before this write, so readers see the new settings at
        // once; the write is skipped when context is null or toJson throws.
        GlobalScope.launch {
            val s = this@AppSettingsManager.appSettings?.let { appSettings ->
                context?.let { ctx ->
                    try {
                        appSettings.toJson()
                    } catch (e: Exception) {
                        return@launch
                    }
                }
            } ?: return@launch
            AppPreferences.settings.edit {
                putString("appSettings", s)
            }
        }
        // The message flags are only re-evaluated when the settings carry an on-open message
        this.appSettings?.let { settings ->
            settings.onAppOpenMessage?.let { message ->
                blockingMessage =
                    message.isNotEmpty() && message.equals("blocking", ignoreCase = true)
                val serverUrl = settings.openMessageUrl
                // True only for a non-empty URL that differs, ignoring case, from the last seen
                // URL saved in AppPreferences.appsettings.
                openMessageUnseen =
                    !serverUrl.isNullOrEmpty() && !serverUrl.equals(
                        AppPreferences.appsettings.getString("lastSeenServerMessageUrl", "")!!,
                        ignoreCase = true
                    )
                showMessageOrBlock = blockingMessage || openMessageUnseen
            }
        }
    }

    var blockingMessage: Boolean = false
        private set

    var openMessageUnseen: Boolean = false
        private set

    /**
     * The listener fires on every assignment of true, even when the value was already true;
     * assigning false notifies no one.
     */
    var showMessageOrBlock by Delegates.observable(false) { _, oldValue, newValue ->
        if (newValue) {
            onMessageShown?.let { it(newValue) }
        }
    }
    var onMessageShown: ((Boolean) -> Unit)? = null
}
