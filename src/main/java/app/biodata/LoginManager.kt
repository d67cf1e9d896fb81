/*
 * Holds the signed-in user's session: user data, user settings, item preferences and tokens. Each
 * value is kept in a field, loaded from AppSettings.settings on first read, and written back as
 * JSON by its setter. User data, settings and preferences read or persist storage only after init
 * has set a context. A read before init caches the default, and that default stays until a setter
 * or clearUser replaces it. clearUser tears the whole session down and ends by wiping every stored
 * setting. The companion holds the one shared object that callers use.
 */
package app.biodata

import analytics.Analytics
import android.content.Context
import android.util.Log
import auth.getUtcEpochSeconds
import com.app.tgtg.gateway.local.LocalDatabase
import com.app.tgtg.model.remote.UserData
import com.app.tgtg.model.remote.UserItemPreferences
import com.app.tgtg.model.remote.UserSettings
import com.app.tgtg.services.user.AuthPolling
import crash.CrashReporter
import filter.CollectionTimeRange
import model.ItemCategory
import java.security.KeyStore
import java.security.KeyStoreException
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import prefs.putString

class UserDataManager {
    var context: Context? = null

    fun init(context: Context) {
        // Keeps the application context, or the given context if that is null.
        this.context = context.applicationContext ?: context
    }
    /**
     * A null field means the value is not loaded yet, or was cleared, so the next getter goes back
     * to storage.
     */
    private var cachedUser: UserData? = null
    private var userId: String? = null
    private var cachedUserSettings: UserSettings? = null
    private var cachedUserItemPreferences: UserItemPreferences? = null
    private var accessToken: String? = null
    private var refreshToken: String? = null
    /**
     * Set only by saveTokens, and only when an expiry is passed. The stored copy is not read back
     * in this class.
     */
    var accessTokenExpiresAtUtc: Long? = null
    /**
     * Kept in memory only. While it is true, isPanicActive is false whatever the message says.
     */
    var panicDismissed: Boolean = false
    var onLogout: (() -> Unit)? = null

    /**
     * Makes concurrent unauthorized logouts run one after another, so one call's clearUser and
     * onLogout finish before the next call starts. Each caller still runs both.
     */
    private val logoutMutex = Mutex()

    /**
     * Returns null when no onLogout callback is set, and Unit otherwise.
     */
    suspend fun logoutOnUnauthorized(): Unit? {
        return logoutMutex.withLock {
            clearUser()
            onLogout?.invoke()
        }
    }

    /**
     * Reads the stored token only while the field is null. If nothing is stored, null is returned
     * and the lookup repeats on the next call. Once loaded, only saveTokens or clearUser changes
     * the value.
     */
    fun getAccessToken(): String? {
        if (accessToken == null) {
            if (AppSettings.settings.getString("accessToken", null) != null) {
                accessToken = AppSettings.settings.getString("accessToken", null)
            }
        }
        return accessToken
    }

    /**
     * Same lazy lookup as the access token, under the key "refreshToken".
     */
    fun getRefreshToken(): String? {
        if (refreshToken == null) {
            if (AppSettings.settings.getString("refreshToken", null) != null) {
                refreshToken = AppSettings.settings.getString("refreshToken", null)
            }
        }
        return refreshToken
    }

    /** The user's data, which carries the user's country (countryIso). */
    fun getCountryInfo(): UserData = getUser()

    /**
     * Missing JSON, unparsable JSON or no context all give UserData.emptyUserData. That result is
     * cached, so this method never returns null. Each load also sets userId and passes the user to
     * the analytics tracker.
     */
    fun getUser(): UserData {
        if (cachedUser == null) {
            val ctx = context
            val data = if (ctx != null) {
                AppSettings.settings.getString("currentUser", null)?.let {
                    try {
                        UserData.fromJson(it)
                    } catch (_: Exception) {
                        null
                    }
                }
            } else null
            val loaded = data ?: UserData.emptyUserData
            cachedUser = loaded
            userId = loaded.userId
            Analytics.tracker.setUser(loaded)
        }

        // The field was assigned a non-null value above, so the assertion holds.
        return cachedUser!!
    }

    /**
     * Tries the stored currentUserId first. Failing that, it derives the id from the stored user
     * JSON through getUser, which also caches the user. With neither stored, the id stays null and
     * isLoggedIn reports false.
     */
    fun getUserId(): String? {
        if (userId == null) {
            if (AppSettings.settings.getString("currentUserId", null) != null) {
                userId = AppSettings.settings.getString("currentUserId", null)
            } else if (AppSettings.settings.getString("currentUser", null) != null) {
                userId = getUser().userId
            }
        }
        return userId
    }

    /**
     * Same pattern as getUser, with a default UserItemPreferences(). Loaded values do not get the
     * category and time-range filling that setUserItemPreferences applies.
     */
    fun getUserItemPreferences(): UserItemPreferences {
        if (cachedUserItemPreferences == null) {
            val ctx = context
            val data = if (ctx != null) {
                AppSettings.settings.getString("userItemPreferencesJson", null)?.let {
                    try {
                        UserItemPreferences.fromJson(it)
                    } catch (_: Exception) {
                        null
                    }
                }
            } else null
            cachedUserItemPreferences = data ?: UserItemPreferences()
        }

        return cachedUserItemPreferences!!
    }

    fun getUserSettings(): UserSettings {
        if (cachedUserSettings == null) {
            val ctx = context
            val data = if (ctx != null) {
                AppSettings.settings.getString("userSettingsJson", null)?.let {
                    try {
                        UserSettings.fromJson(it)
                    } catch (_: Exception) {
                        null
                    }
                }
            } else null
            cachedUserSettings = data ?: UserSettings()
        }

        return cachedUserSettings!!
    }

    fun clearUser() {
        // Polling is stopped only if init supplied a context.
        context?.let { AuthPolling.stop(it) }

        AppSettings.setSessionKey(key = "")
        // setUser(null) removes the stored user JSON and id. setUserSettings(null) clears only
        // memory. saveTokens stores null tokens but leaves the expiry alone, so the expiry is
        // reset on the next line.
        setUser(null)
        setUserSettings(null)
        saveTokens(null, null, null)
        AppSettings.setAccessTokenExpiry(0)

        // Clear all the key entries
        val keyStore = KeyStore.getInstance("AndroidKeyStore")
        // An AndroidKeyStore instance must be loaded before its entries can be deleted.
        keyStore.load(null)

        // The alias list is taken here, before the final settings wipe, and reused by the
        // background database task.
        val keysData = AppSettings.getKeyAliases()

        // A KeyStoreException on one alias is ignored, so the remaining aliases are still deleted.
        keysData.forEach { keyAlias ->
            Log.d("UserDataManager", "clearUser: KeyStore: $keyAlias ")
            try {
                keyStore.deleteEntry(keyAlias)
            } catch (_: KeyStoreException) {
            }
        }

        context?.let { ctx ->
            val db = LocalDatabase.get(ctx)
            // Wipe the locally stored orders and per-key records in the background
            GlobalScope.launch {
                // Any failure is swallowed. If clearAll throws, the per-alias saveValue calls are
                // skipped. The coroutine is not awaited, so clearUser can return before it
                // finishes.
                runCatching {
                    db.orderDao().clearAll()
                    keysData.forEach { alias -> db.bioDataDAO().saveValue(alias) }
                }
            }
        }

        // The crash reporter's user id is reset only when crash reporting is enabled.
        if (AppSettings.flags.crashReportingEnabled) {
            CrashReporter.getInstance().setUserId("")
        }
        Log.d("UserDataManager", "Before clearCache -> ${AppSettings.getKeyAliases()}")
        // Clears every key in settings, including tokens, user data and key aliases. The two logs
        // show the alias list before and after the wipe.
        AppSettings.settings.edit().clear().apply()
        Log.d("UserDataManager", "After clearCache -> ${AppSettings.getKeyAliases()}")
    }

    /**
     * The in-memory fields change first. If toJson throws, the new user is still cached and
     * currentUserId is already stored, but the user JSON is not. With no context, a non-null user
     * is kept only in memory. A null user removes the stored JSON and id whether or not there is a
     * context.
     */
    fun setUser(user: UserData?): UserData? {
        this.cachedUser = user
        this.userId = user?.userId
        if (context != null && user != null) {
            AppSettings.settings.putString("currentUserId", user.userId)
            val userJson = try {
                user.toJson()
            } catch (_: Exception) {
                return this.cachedUser
            }
            AppSettings.setUserJson(userJson)
        } else if (user == null) {
            AppSettings.setUserJson(null)
            AppSettings.settings.putString("currentUserId", null)
        }

        return this.cachedUser
    }

    /**
     * A null argument is ignored and the cached value is kept. Null or empty categories are filled
     * with every ItemCategory name except SHOW_ALL, and null or empty time ranges with every
     * CollectionTimeRange name.
     */
    fun setUserItemPreferences(userItemPreferences: UserItemPreferences?) {
        userItemPreferences?.let {
            if (it.itemCategories == null || it.itemCategories.isNullOrEmpty()) {
                it.itemCategories =
                    ArrayList()
                it.itemCategories?.addAll(ItemCategory.values().map { category -> category.name }
                    .filter { item -> item != "SHOW_ALL" })
            }

            if (it.collectionTimeRanges == null || it.collectionTimeRanges.isNullOrEmpty()) {
                it.collectionTimeRanges =
                    ArrayList()
                it.collectionTimeRanges?.addAll(CollectionTimeRange.values().map { category -> category.name })
            }

            // The flag key is the user id plus a suffix, e.g. id "42" gives
            // "42recommendationPreferencesSaved". If the flag is unset or false, the preferences
            // are forced on.
            val userId = instance.getUser().userId
            val hasCompletedRecommendationPreferences =
                AppSettings.usersettings.getBoolean(
                    userId + "recommendationPreferencesSaved",
                    false
                )
            if (!hasCompletedRecommendationPreferences && !it.enabled) {
                it.enabled = true
            }

            // Cached before serializing, so a toJson failure updates memory but not storage.
            this.cachedUserItemPreferences = it

            if (context != null) {
                val userJson = try {
                    it.toJson()
                } catch (_: Exception) {
                    return
                }
                AppSettings.settings.putString("userItemPreferencesJson", userJson)
            }
        }
    }

    /**
     * A null value clears only memory. The stored JSON stays until clearUser wipes settings.
     */
    fun setUserSettings(userSettings: UserSettings?) {
        this.cachedUserSettings = userSettings

        if (context != null && userSettings != null) {
            val userSettingsJson = try {
                userSettings.toJson()
            } catch (_: Exception) {
                return
            }
            AppSettings.settings.putString("userSettingsJson", userSettingsJson)
        }
    }

    fun isLoggedIn(): Boolean {
        return !getUserId().isNullOrEmpty()
    }

    fun isPanicActive(): Boolean {
        // Active only when the message has at least one character and has not been dismissed. An
        // empty or missing message gives false.
        return (getUserSettings()?.panicMessage?.length ?: 0) > 0 && !panicDismissed
    }

    fun shouldVerifyEmail(): Boolean {
        // Email verification is asked for only when the email is unverified and no panic message
        // is active.
        return !getUserSettings().isUserEmailVerified && !isPanicActive()
    }

    /**
     * Both tokens go to memory and storage even when null. The expiry is updated only when a value
     * is given: the current getUtcEpochSeconds plus that value, so 1000 plus 3600 gives 4600. The
     * stored copy uses 0 if the field is null.
     */
    fun saveTokens(accessToken: String?, refreshToken: String?, accessTokenExpiresInMills: Long?) {
        this.accessToken = accessToken
        this.refreshToken = refreshToken
        AppSettings.settings.putString("accessToken", accessToken)
        AppSettings.settings.putString("refreshToken", refreshToken)
        if (accessTokenExpiresInMills != null) {
            instance.accessTokenExpiresAtUtc = getUtcEpochSeconds() + accessTokenExpiresInMills
            AppSettings.settings.edit()
                .putLong("accessTokenExpiresAtUtc", instance.accessTokenExpiresAtUtc ?: 0).apply()
        }
    }

    /** The same values under the property names most callers read. */
    var user: UserData
        /**
         * The JvmName overrides keep these accessors from clashing on the JVM with getUser and
         * setUser declared above. The same applies to the settings and preferences properties.
         */
        @JvmName("currentUserData") get() = getUser()
        @JvmName("storeUserData") set(value) {
            setUser(value)
        }

    var userSettings: UserSettings
        @JvmName("currentUserSettings") get() = getUserSettings()
        @JvmName("storeUserSettings") set(value) = setUserSettings(value)

    var userItemPreferences: UserItemPreferences
        @JvmName("currentUserItemPreferences") get() = getUserItemPreferences()
        @JvmName("storeUserItemPreferences") set(value) = setUserItemPreferences(value)

    /**
     * The default getter name would clash with the isLoggedIn() function, so it is exposed as
     * loggedIn.
     */
    val isLoggedIn: Boolean
        @JvmName("loggedIn") get() = isLoggedIn()

    /**
     * The default getter would be getUserId2, which clashes with the function below, so it is
     * renamed currentUserId.
     */
    val userId2: String?
        @JvmName("currentUserId") get() = getUserId()

    fun getUserId2(): String? = getUserId()

    fun currentUser(): UserData = getUser()

    fun clear() = clearUser()

    /**
     * A single object is created when the class loads. getInstance and INSTANCE return it, and
     * setUserItemPreferences and saveTokens write through it rather than through this.
     */
    companion object {
        // @JvmField exposes the object to Java as a static field.
        @JvmField
        val instance: UserDataManager = UserDataManager()

        @JvmStatic
        fun getInstance(): UserDataManager = instance

        /** The same instance under the name the Java click handlers read. */
        @JvmField
        val INSTANCE: UserDataManager = instance
    }
}
