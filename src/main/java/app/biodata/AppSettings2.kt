/*
 * One object holds all stored settings. init must run before any accessor, because the three files
 * are lateinit and reading one first throws. Per-user values are written under keys prefixed with
 * the current user id, so a change of user changes which values are seen without moving any data.
 * Most getters return a default when a key is absent, and doubles are stored as their raw long
 * bits. Many methods are aliases of one another and read or write the same key.
 */
package app.biodata

import android.content.Context
import android.content.SharedPreferences
import app.analytics.store.FeatureFlags
import app.map.MapBounds
import com.app.tgtg.model.remote.ModelJson
import payment2.ResumePaymentData
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.user.response.Impact
import com.app.tgtg.model.local.TrackingSettings

/**
 * The app's stored settings, in three preference files: [appsettings] for the install (server,
 * platform, login flow state), [usersettings] for values kept per user (keys start with the user
 * id) and [settings] for the signed-in session (tokens, cached user JSON). [init] opens them once
 * from the application.
 */
object AppSettings2 {
    /**
     * Also the default of getLocation, so an unset tag reads as this value.
     */
    const val NO_SELECTED_LOCATION = "No selected location"

    lateinit var appsettings: SharedPreferences
    /**
     * appSettings and userSettings are the same objects as appsettings and usersettings, assigned
     * in init.
     */
    lateinit var appSettings: SharedPreferences
    lateinit var usersettings: SharedPreferences
    lateinit var userSettings: SharedPreferences
    lateinit var settings: SharedPreferences

    val appSettingsPrefs: SharedPreferences get() = appsettings
    val userSettingsPrefs: SharedPreferences get() = usersettings

    /** Remote switches (crash reporting and the like) the settings callers read. */
    val flags: FeatureFlags get() = FeatureFlags.instance
    /**
     * The same instance as flags.
     */
    val config: FeatureFlags get() = FeatureFlags.instance

    /**
     * A plain in-memory flag that is never stored, so it is false each time the process starts.
     */
    @JvmField
    var favoriteSaved: Boolean = false

    /**
     * Lets Java callers reach the object as getInstance(); it returns the object itself.
     */
    @JvmStatic
    fun getInstance(): AppSettings2 = this

    val instance: AppSettings2
        @JvmName("instance") get() = this

    /** The user's consent to data collection, as sent with the user's data. */
    data class DataCollectionConsent(val basic: Boolean, val marketing: Boolean) {
        val basicDataCollection: Boolean get() = basic
        val marketingDataCollection: Boolean get() = marketing
    }

    /** Basic collection follows the technically necessary tracking consent. */
    fun dataCollectionConsent(): DataCollectionConsent = getTrackingSettings().let {
        DataCollectionConsent(it.isTechnicallyNecessaryAllowed, it.isMarketingAllowed)
    }

    @JvmStatic
    fun init(context: Context) {
        // Uses the application context so the preferences hold no activity, and falls back to the
        // given context when there is none.
        val app = context.applicationContext ?: context
        appsettings = app.getSharedPreferences("appsettings", Context.MODE_PRIVATE)
        appSettings = appsettings
        usersettings = app.getSharedPreferences("usersettings", Context.MODE_PRIVATE)
        userSettings = usersettings
        settings = app.getSharedPreferences("settings", Context.MODE_PRIVATE)
    }

    /** The per-user preferences. */
    @JvmStatic
    fun getPreferences(): SharedPreferences = usersettings

    /** The server the app talks to. */
    fun currentEnvironment(): com.app.tgtg.model.remote.Server =
        app.api.ApiClient.currentServer ?: com.app.tgtg.model.remote.Server().also { app.api.ApiClient.currentServer = it }

    /**
     * Prefixes the name with the current user id and an underscore: user 42 and "location" give
     * "42_location". The key read therefore changes whenever the signed-in user changes.
     */
    private fun userKey(name: String): String = (UserDataManager.instance.getUserId() ?: "") + "_" + name

    // The location tag: "Your location", "Selected location" or "No selected location".

    @JvmStatic
    fun getLocation(): String = usersettings.getString(userKey("location"), NO_SELECTED_LOCATION) ?: NO_SELECTED_LOCATION

    @JvmStatic
    fun setLocation(location: String?) {
        // putString with null removes the key, so the next getLocation returns the default.
        usersettings.edit().putString(userKey("location"), location).apply()
    }

    /**
     * All these aliases read or write the same per-user location key.
     */
    @JvmStatic fun get(): String = getLocation()
    @JvmStatic fun getLocationName(): String = getLocation()
    @JvmStatic fun setLocationName(name: String?) = setLocation(name)
    @JvmStatic fun getSelectedLocationName(): String = getLocation()
    @JvmStatic fun setSelectedLocationName(name: String?) = setLocation(name)
    @JvmStatic fun getLocationTag(): String = getLocation()
    @JvmStatic fun getSelectedAddress(): String = getLocation()
    @JvmStatic fun setSelectedAddress(address: String?) = setLocation(address)
    val locationTitle: String get() = getLocation()

    // The search radius in kilometres, stored as the raw bits of a double; 0.0 means unset.

    @JvmStatic
    fun setSelectedRadius(km: Double) {
        // toRawBits keeps the exact double in a long, since SharedPreferences has no double type;
        // getRadius reverses it with fromBits.
        usersettings.edit().putLong(userKey("customSelectedRadiusLong"), km.toRawBits()).apply()
    }

    @JvmStatic fun setRadius(km: Double) = setSelectedRadius(km)

    @JvmStatic
    fun getRadius(): Double = Double.fromBits(usersettings.getLong(userKey("customSelectedRadiusLong"), 0.0.toRawBits()))

    /**
     * The same value as getRadius.
     */
    val searchRadius: Double get() = getRadius()
    val locationDistance: Double get() = getRadius()

    // The last chosen coordinates; 0.0 means none.

    @JvmStatic
    fun saveLocation(latitude: Double, longitude: Double) {
        // Both coordinates go in one edit, so they are written together.
        usersettings.edit()
            .putLong(userKey("latitude"), latitude.toRawBits())
            .putLong(userKey("longitude"), longitude.toRawBits())
            .apply()
    }

    @JvmStatic fun saveSelectedLocation(latitude: Double, longitude: Double) = saveLocation(latitude, longitude)

    /**
     * Decoded from the raw bits that saveLocation stores; an unset key gives 0.0.
     */
    val lastLatitude: Double get() = Double.fromBits(usersettings.getLong(userKey("latitude"), 0.0.toRawBits()))
    val lastLongitude: Double get() = Double.fromBits(usersettings.getLong(userKey("longitude"), 0.0.toRawBits()))

    /**
     * These aliases all return lastLatitude or lastLongitude.
     */
    @JvmStatic fun getLatitude(): Double = lastLatitude
    @JvmStatic fun getLongitude(): Double = lastLongitude
    @JvmStatic fun getSavedLatitude(): Double = lastLatitude
    @JvmStatic fun getSelectedLatitude(): Double = lastLatitude
    @JvmStatic fun getSelectedLongitude(): Double = lastLongitude

    /** The push token last registered with the server for the signed-in user ("" until one was); logout clears it. */
    var pushToken: String
        get() = settings.getString("pushToken", "") ?: ""
        set(value) = settings.edit().putString("pushToken", value).apply()

    // Tracking consent, kept for the install.

    var trackingSettings: TrackingSettings
        /**
         * The explicit JVM names are needed because the default accessor names would clash with
         * getTrackingSettings and setTrackingSettings below.
         */
        @JvmName("trackingSettings") get() = getTrackingSettings()
        @JvmName("trackingSettings") set(value) = setTrackingSettings(value)

    /**
     * Each missing key reads false or 0, so before any answer the consent is unsaved and nothing
     * is allowed.
     */
    @JvmStatic
    fun getTrackingSettings(): TrackingSettings = TrackingSettings(
        appsettings.getBoolean("trackingSettingsSaved", false),
        appsettings.getBoolean("trackingTechnicallyNecessary", false),
        appsettings.getBoolean("trackingMarketing", false),
        appsettings.getLong("trackingBasicTimeStamp", 0),
        appsettings.getLong("trackingMarketingTimeStamp", 0)
    )

    @JvmStatic
    fun setTrackingSettings(trackingSettings: TrackingSettings) {
        // All five values go in one edit, so readers see them change together.
        appsettings.edit()
            .putBoolean("trackingSettingsSaved", trackingSettings.isSettingsSaved)
            .putBoolean("trackingTechnicallyNecessary", trackingSettings.isTechnicallyNecessaryAllowed)
            .putBoolean("trackingMarketing", trackingSettings.isMarketingAllowed)
            .putLong("trackingBasicTimeStamp", trackingSettings.allowBasicDataCollectionTimeStamp)
            .putLong("trackingMarketingTimeStamp", trackingSettings.allowMarketingDataCollectionTimeStamp)
            .apply()
    }

    // Prompts and screens already shown.

    @JvmStatic
    fun setShowEmailExplanation(show: Boolean) {
        // These three prompt flags are per user, unlike hasFavoritesChanged and locationRequested,
        // which are kept for the whole install.
        usersettings.edit().putBoolean(userKey("showEmailExplanation"), show).apply()
    }

    @JvmStatic
    fun setShowPhoneExplanation(show: Boolean) {
        usersettings.edit().putBoolean(userKey("showPhoneExplanation"), show).apply()
    }

    @JvmStatic
    fun setSkippedPhonePrompt(skipped: Boolean) {
        usersettings.edit().putBoolean(userKey("skippedPhonePrompt"), skipped).apply()
    }

    @JvmStatic
    fun setHasFavoritesChanged(changed: Boolean) {
        appsettings.edit().putBoolean("hasFavoritesChanged", changed).apply()
    }

    @JvmStatic
    fun setLocationRequested(requested: Boolean) {
        appsettings.edit().putBoolean("locationRequested", requested).apply()
    }

    /**
     * This annotation applies to emailPromptSeen only; the other prompt accessors are ordinary
     * members of the object.
     */
    @JvmStatic
    // Main screen re-opt-in prompts (email, push): whether each was shown and when.
    val emailPromptSeen: Boolean get() = appsettings.getBoolean("emailPromptSeen", false)
    /**
     * Each setter writes one key with apply, so readers see the change at once while the disk
     * write happens later.
     */
    fun setEmailPromptSeen(seen: Boolean) = appsettings.edit().putBoolean("emailPromptSeen", seen).apply()
    val pushPromptSeen: Boolean get() = appsettings.getBoolean("pushPromptSeen", false)
    fun setPushPromptSeen(seen: Boolean) = appsettings.edit().putBoolean("pushPromptSeen", seen).apply()
    /**
     * The times read 0 until their setters have run.
     */
    val emailPromptTime: Long get() = appsettings.getLong("emailPromptTime", 0L)
    fun setEmailPromptTime(time: Long) = appsettings.edit().putLong("emailPromptTime", time).apply()
    val pushPromptTime: Long get() = appsettings.getLong("pushPromptTime", 0L)
    fun setPushPromptTime(time: Long) = appsettings.edit().putLong("pushPromptTime", time).apply()
    /**
     * Defaults to true, so reminders count as on until the key is written.
     */
    val isPushRemindersEnabled: Boolean get() = appsettings.getBoolean("pushRemindersEnabled", true)
    val sharedPreferences: SharedPreferences get() = appsettings
    // The browse tab's first page (0 list, 1 map), and whether a business user has the store mode on.
    var startPage: Int
        get() = usersettings.getInt(userKey("browseStartPage"), 0)
        set(value) = usersettings.edit().putInt(userKey("browseStartPage"), value).apply()
    /**
     * True only for business users. The isBusiness check comes first, and a missing isBusinessMode
     * key falls back to that same flag.
     */
    val hasStoredFilter: Boolean
        get() = UserDataManager.instance.userSettings.isBusiness &&
            settings.getBoolean("isBusinessMode", UserDataManager.instance.userSettings.isBusiness)

    /** A payment left open on a payment page: when it started, where it returns to, which item. */
    class PendingPayment(val timestamp: Long, val redirectUrl: String?, val itemId: String?)

    /**
     * Missing keys give a timestamp of 0 and a null redirect URL and item id.
     */
    fun pendingPayment(): PendingPayment = PendingPayment(
        appsettings.getLong("pendingPaymentTime", 0L),
        appsettings.getString("pendingPaymentRedirectUrl", null),
        appsettings.getString("pendingPaymentItemId", null)
    )

    fun hasAskedLocationPermission(): Boolean = appsettings.getBoolean("askedLocationPermission", false)

    @JvmStatic
    fun setAskedLocationPermission(asked: Boolean) {
        appsettings.edit().putBoolean("askedLocationPermission", asked).apply()
    }

    // Session values.

    @JvmStatic
    fun setSessionKey(key: String?) {
        // null removes the key.
        settings.edit().putString("sessionKey", key).apply()
    }

    @JvmStatic
    fun setAccessTokenExpiry(expiresAtUtc: Long) {
        settings.edit().putLong("accessTokenExpiresAtUtc", expiresAtUtc).apply()
    }

    @JvmStatic
    fun setUserJson(json: String?) {
        // null removes the cached user JSON.
        settings.edit().putString("currentUser", json).apply()
    }

    // Saved payment cards: each card id is also the alias of its key in the Android key store.

    @JvmStatic
    fun getKeyAliases(): List<String> = appsettings.getStringSet("keyAliases", emptySet())!!.toList()

    /**
     * Copies the stored set, because the set that getStringSet returns must not be modified.
     */
    @JvmStatic
    fun getSavedCardIds(): Set<String> = appsettings.getStringSet("savedCardIds", emptySet())!!.toSet()

    @JvmStatic
    fun setSaveCardWithoutBio(cardIdentifier: String) {
        // Builds a new set rather than adding to the stored one, since SharedPreferences may not
        // notice an in-place change. Adding an id that is already present changes nothing.
        appsettings.edit().putStringSet("savedCardIds", getSavedCardIds() + cardIdentifier).apply()
    }

    @JvmStatic
    fun removeCardKey(cardIdentifier: String) {
        // Removing an id that is not in the set leaves it unchanged.
        appsettings.edit().putStringSet("keyAliases", getKeyAliases().toSet() - cardIdentifier).apply()
    }

    @JvmStatic
    fun removeCardData(cardIdentifier: String?) {
        // Removes the card's data and its id from the saved set in one edit.
        appsettings.edit().remove("cardData_$cardIdentifier")
            .putStringSet("savedCardIds", getSavedCardIds() - (cardIdentifier ?: "")).apply()
    }

    @JvmStatic
    fun removeCardToken(cardIdentifier: String?) {
        appsettings.edit().remove("cardToken_$cardIdentifier").apply()
    }

    // The payment last started on this device, kept so that it can be resumed.

    fun getResumePaymentData(): ResumePaymentData = appsettings.getString("resumePaymentData", null)?.let {
        // Unreadable JSON, like a missing key, gives a default ResumePaymentData instead of
        // throwing.
        runCatching { ModelJson.json.decodeFromString(ResumePaymentData.serializer(), it) }.getOrNull()
    } ?: ResumePaymentData()

    fun saveResumePaymentData(data: ResumePaymentData) {
        // Encoded with the same serializer that getResumePaymentData decodes with, so a saved
        // value reads back.
        appsettings.edit().putString("resumePaymentData", ModelJson.json.encodeToString(ResumePaymentData.serializer(), data)).apply()
    }

    fun clearResumePaymentData() {
        // Afterwards getResumePaymentData returns the default again.
        appsettings.edit().remove("resumePaymentData").apply()
    }

    // The map area last searched.

    @JvmStatic
    fun saveMapBounds(bounds: MapBounds) {
        // The four corners go in one edit as raw double bits under per-user keys, and
        // getSavedBounds reads them back.
        usersettings.edit()
            .putLong(userKey("boundsSouthWestLat"), bounds.southWest.latitude.toRawBits())
            .putLong(userKey("boundsSouthWestLng"), bounds.southWest.longitude.toRawBits())
            .putLong(userKey("boundsNorthEastLat"), bounds.northEast.latitude.toRawBits())
            .putLong(userKey("boundsNorthEastLng"), bounds.northEast.longitude.toRawBits())
            .apply()
    }

    /** The saved map area; all zero when none was saved. */
    @JvmStatic
    fun getSavedBounds(): MapBounds {
        // A local reader shared by the four corners; each unset key decodes to 0.0.
        fun read(name: String) = Double.fromBits(usersettings.getLong(userKey(name), 0.0.toRawBits()))
        return MapBounds(
            LatLngInfo(read("boundsSouthWestLat"), read("boundsSouthWestLng")),
            LatLngInfo(read("boundsNorthEastLat"), read("boundsNorthEastLng"))
        )
    }

    /** The saved map area as one value to read or replace. */
    class MapBoundsSetting {
        /**
         * Holds no state; each get and set goes straight to the stored keys.
         */
        fun get(): MapBounds = getSavedBounds()
        fun set(bounds: MapBounds) = saveMapBounds(bounds)
    }

    /**
     * A new wrapper on each call, all of them reading the same keys.
     */
    @JvmStatic
    fun getMapBounds(): MapBoundsSetting = MapBoundsSetting()

    // The user's impact numbers, as last loaded (under the keys UserRepository.getImpact writes).

    @JvmStatic
    fun getImpact(): Impact = Impact(usersettings.getInt(userKey("magicBagCount"), 0), usersettings.getBoolean(userKey("hasClickedOnImpactPrompt"), false))

    @JvmStatic
    fun saveImpact(impact: Impact) {
        // Count and flag are written in one edit, so they change together.
        usersettings.edit().putInt(userKey("magicBagCount"), impact.magicBagCount).putBoolean(userKey("hasClickedOnImpactPrompt"), impact.hasClickedOnImpactPrompt).apply()
    }

    /** Whether the user answered the tracking consent question. */
    class CookieConsent(val isAnswered: Boolean) {
        val isHandled: Boolean get() = isAnswered
        val answered: Boolean get() = isAnswered
    }

    /**
     * Answered means the tracking choice was saved, whatever was chosen.
     */
    @JvmStatic fun cookieConsent(): CookieConsent = CookieConsent(getTrackingSettings().isSettingsSaved)
    @JvmStatic fun getCookieConsent(): CookieConsent = cookieConsent()
    @JvmStatic fun getConsentSettings(): CookieConsent = cookieConsent()
}

/** The same settings under the name the session and screen code uses. */
typealias AppSettings = AppSettings2

/**
 * A third name for the same object.
 */
typealias AppPreferences = AppSettings2
