/*
 * Wraps the user's server calls and keeps some of their results on the device. Most methods first
 * validate the token through TokenUtil and then call ApiService. If that call fails with status
 * 401 and refreshToken succeeds, they retry it once; any other failure is rethrown. Successful
 * results are saved to userStore or to AppSettings2.usersettings under keys built from the user
 * id. The consent events and the tracking sync swallow every error, and the card checks read
 * feature flags together with locally saved dismissal flags.
 */
package app.discover.feed

import app.analytics.store.FeatureFlags
import app.analytics.store.OrderGateway
import app.api.ApiService
import app.auth.TokenUtil
import app.biodata.AppSettings2
import app.biodata.AppSettingsManager
import app.biodata.LocationManager2
import app.biodata.UserDataManager
import retrofit2.Response
import okhttp3.ResponseBody
import network.ApiUtils
import app.services.user.UserService
import com.app.tgtg.model.local.TrackingSettings
import com.app.tgtg.model.remote.AppSettings
import com.app.tgtg.model.remote.UserData
import com.app.tgtg.model.remote.UserItemPreferences
import com.app.tgtg.model.remote.UserSettings
import com.app.tgtg.model.remote.item.requests.ConsentScreenEventRequest
import com.app.tgtg.model.remote.privacy.DeleteUserRequest
import com.app.tgtg.model.remote.privacy.ExportUserRequest
import com.app.tgtg.model.remote.user.requests.ResendWelcomeEmailRequest
import com.app.tgtg.model.remote.user.response.Impact

/**
 * Some methods read the user from UserDataManager.instance and others from userStore.
 */
class UserRepository(private val apiService: ApiService, val locationManager: LocationManager2, orderGateway: OrderGateway, private val userStore: UserDataManager, private val configCache: AppSettingsManager) {
    /**
     * Sends a consent event named BEFORE_COOKIE_CONSENT without validating the token, and swallows
     * any Throwable, so the caller never sees a failure.
     */
    suspend fun consentTrackingScreen(
        deviceId: String?,
        sessionId: String?,
        allowBasicDataCollection: Boolean?,
        allowMarketingDataCollection: Boolean?
    ) {
        try {
            val request = ConsentScreenEventRequest(
                deviceId = deviceId,
                eventName = "BEFORE_COOKIE_CONSENT",
                sessionId = sessionId,
                allowBasicDataCollection = allowBasicDataCollection,
                allowMarketingDataCollection = allowMarketingDataCollection
            )
            apiService.sendAnonymousEvents(request)
        } catch (e: Throwable) {
        }
    }

    /**
     * Same as consentTrackingScreen except that the event name is AFTER_COOKIE_CONSENT.
     */
    suspend fun acceptTracking(
        deviceId: String?,
        sessionId: String?,
        allowBasicDataCollection: Boolean?,
        allowMarketingDataCollection: Boolean?
        ) {
        try {
            val request = ConsentScreenEventRequest(
                deviceId = deviceId,
                eventName = "AFTER_COOKIE_CONSENT",
                sessionId = sessionId,
                allowBasicDataCollection = allowBasicDataCollection,
                allowMarketingDataCollection = allowMarketingDataCollection
            )
            apiService.sendAnonymousEvents(request)
        } catch (e: Throwable) {
        }
    }

    // Errors are only logged; whatever impact was fetched so far is returned.
    suspend fun getImpact():Impact?{
        // Stays null unless a request returns a value, so every failure path ends by returning
        // null or an earlier result.
        var res: Impact? = null
        try {
            // If token validation fails, the method returns null before sending any request.
            TokenUtil.instance.validateToken()
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
        try {
            res =apiService.getImpact(UserDataManager.instance.getUser().userId)
            res?.let{
                val userId = UserDataManager.instance.getUser().userId
                // Keys are prefixed with the user id and an underscore; for user "42" they are
                // "42_magicBagCount" and "42_hasClickedOnImpactPrompt".
                AppSettings2.usersettings.edit().putInt(userId + "_magicBagCount", it.magicBagCount).putBoolean(userId + "_hasClickedOnImpactPrompt", it.hasClickedOnImpactPrompt).apply()
            }
        } catch (e: Exception) {
            try {
                // The request is retried once, and only after a 401 with a successful refresh.
                // Otherwise the rethrow lands in the inner catch, which only logs it, so res stays
                // null.
                if (ApiUtils.hasStatusCode(e, 401) && TokenUtil.instance.refreshToken()) {
                    res = apiService.getImpact(UserDataManager.instance.getUser().userId)
                    res?.let{
                        val userId = UserDataManager.instance.getUser().userId
                        AppSettings2.usersettings.edit().putInt(userId + "_magicBagCount", it.magicBagCount).putBoolean(userId + "_hasClickedOnImpactPrompt", it.hasClickedOnImpactPrompt).apply()
                    }
                } else{
                    throw e
                }
            } catch (e2: Exception) {
                e2.printStackTrace()
            }
        }
        return res
    }

    suspend fun updateTrackingSettings(trackingSettings: TrackingSettings?) {
        // An invalid user or null settings ends the method before anything is saved locally or
        // sent.
        if (!userStore.getUser().isValid() || trackingSettings == null) return

        val userData = userStore.getUser()
        userData.allowBasicDataCollection = trackingSettings.isTechnicallyNecessaryAllowed
        userData.allowMarketingDataCollection = trackingSettings.isMarketingAllowed

        // The local copy is updated before the server sync, so it keeps the new choices even if
        // the sync below fails.
        userStore.setUser(userData)

        // Any failure while syncing with the server is ignored.
        try {
            // Unlike the other methods, a token validation failure here is swallowed by the outer
            // catch.
            TokenUtil.instance.validateToken()
            try {
                apiService.updateUser(userData)
            } catch (e: Exception) {
                if (ApiUtils.hasStatusCode(e, 401) && TokenUtil.instance.refreshToken()) {
                    apiService.updateUser(userData)
                } else throw e
            }
        } catch (e: Throwable) {
        }
    }

    suspend fun getAppSettings(): AppSettings {
        // A non-empty cached value is returned without token validation or a network call. A
        // fetched value is not written back to configCache here.
        if (!configCache.settings.isEmpty()) {
            return configCache.settings
        }

        // From here on, failures propagate to the caller after the single 401 retry, as in the
        // methods that follow.
        TokenUtil.instance.validateToken()

        return try {
            apiService.getAppSettings()
        } catch (e: Exception) {
            if (ApiUtils.hasStatusCode(e, 401) && TokenUtil.instance.refreshToken()) {
                apiService.getAppSettings()
            } else throw e
        }
    }

    suspend fun resendWelcomeEmail() {
        TokenUtil.instance.validateToken()
        try {
            // The !! throws NullPointerException when the stored user has no id, and the same
            // happens on the retry.
            apiService.resendWelcomeEmail(ResendWelcomeEmailRequest(userStore.getUser().userId!!))
        } catch (e: Exception) {
            if (ApiUtils.hasStatusCode(e, 401) && TokenUtil.instance.refreshToken()) {
                apiService.resendWelcomeEmail(ResendWelcomeEmailRequest(userStore.getUser().userId!!))
            } else throw e
        }
    }

    suspend fun updateUserData(userData: UserData): UserData {
        TokenUtil.instance.validateToken()
        return try {
            apiService.updateUser(userData)
        } catch (e: Exception) {
            if (ApiUtils.hasStatusCode(e, 401) && TokenUtil.instance.refreshToken()) {
                apiService.updateUser(userData)
            } else throw e
        }
    }

    suspend fun updateUserSettings(): UserSettings {
        TokenUtil.instance.validateToken()
        val settings = try {
            apiService.fetchUserSettings()
        } catch (e: Exception) {
            if (ApiUtils.hasStatusCode(e, 401) && TokenUtil.instance.refreshToken()) {
                apiService.fetchUserSettings()
            } else throw e
        }
        // The fetched settings are saved before they are returned, so the store matches the return
        // value.
        userStore.setUserSettings(settings)
        return settings
    }

    /** The user's item preferences from the server; they are kept on the device as well. */
    suspend fun getItemPreferences(): UserItemPreferences {
        TokenUtil.instance.validateToken()
        // The id is read once, so the first request and the retry use the same id, and a missing
        // id throws before any request.
        val userId = userStore.getUser().userId!!
        val preferences = try {
            apiService.getItemPreferences(userId)
        } catch (e: Exception) {
            if (ApiUtils.hasStatusCode(e, 401) && TokenUtil.instance.refreshToken()) {
                apiService.getItemPreferences(userId)
            } else throw e
        }
        userStore.setUserItemPreferences(preferences)
        // Returns whatever the store gives back after saving, not the raw response.
        return userStore.getUserItemPreferences()
    }

    /** Saves the user's item preferences on the server, then on the device, marked as set by the user. */
    suspend fun updateItemPreferences(preferences: UserItemPreferences): UserItemPreferences {
        TokenUtil.instance.validateToken()
        val userId = userStore.getUser().userId!!
        val saved = try {
            apiService.updateItemPreferences(userId, preferences)
        } catch (e: Exception) {
            if (ApiUtils.hasStatusCode(e, 401) && TokenUtil.instance.refreshToken()) {
                apiService.updateItemPreferences(userId, preferences)
            } else throw e
        }
        // This key has no separator, giving "42recommendationPreferencesSaved" for user "42". It
        // is written only after the server call succeeds.
        AppSettings2.usersettings.edit().putBoolean(userId + "recommendationPreferencesSaved", true).apply()
        userStore.setUserItemPreferences(saved)
        return userStore.getUserItemPreferences()
    }

    /**
     * Returns the raw Response, so callers read its status and body themselves.
     */
    suspend fun verifyEmail(verificationToken: String): Response<ResponseBody> {
        TokenUtil.instance.validateToken()
        return try {
            apiService.confirmEmail(verificationToken)
        } catch (e: Exception) {
            if (ApiUtils.hasStatusCode(e, 401) && TokenUtil.instance.refreshToken()) {
                apiService.confirmEmail(verificationToken)
            } else throw e
        }
    }

    suspend fun deleteUserAsync(deleteUserRequest: DeleteUserRequest): ResponseBody {
        TokenUtil.instance.validateToken()
        return try {
            // The user id comes from the UserDataManager singleton and is read again for the
            // retry.
            apiService.deleteUser(UserDataManager.instance.getUser().userId, deleteUserRequest)
        } catch (e: Exception) {
            if (ApiUtils.hasStatusCode(e, 401) && TokenUtil.instance.refreshToken()) {
                apiService.deleteUser(UserDataManager.instance.getUser().userId, deleteUserRequest)
            } else throw e
        }
    }

    fun shouldShowHowDoesItWorkCard(): Boolean {

        // The card shows when either variant equals "A". For example, variants "B" and "A" give
        // true; "B" and "B" give false.
        val isControl = FeatureFlags.instance.getCardVariant() == "A"
        val isControl2 = FeatureFlags.instance.getCardVariantAlt() == "A" || isControl

        // Even when the variant allows it, the card stays hidden once the flag under the user id
        // plus "howDoesItworkCardDismissed" is true.
        return isControl2 &&
                !AppSettings2.usersettings.getBoolean(
                    UserDataManager.instance.getUser().userId + "howDoesItworkCardDismissed", false
                )
    }

    suspend fun exportUserData(request: ExportUserRequest): ResponseBody {
        TokenUtil.instance.validateToken()

        return try {
            // The export request is sent with the id from the singleton, and the response body is
            // returned to the caller unread.
            apiService.exportUserData(UserDataManager.instance.getUser().userId, request)
        } catch (e: Exception) {
            if (ApiUtils.hasStatusCode(e, 401) && TokenUtil.instance.refreshToken()) {
                apiService.exportUserData(UserDataManager.instance.getUser().userId, request)
            } else throw e
        }
    }

    fun shouldShowCareersCard(): Boolean {
        // The dismissal flag uses userId2 plus "_careersCardDismissed", and because &&
        // short-circuits, remote config is read only when the flag is false. The remote value is a
        // comma-separated country list: "DK, nl" matches countryIso "NL" after trimming and a
        // case-insensitive comparison.
        return !AppSettings2.usersettings
            .getBoolean("${UserDataManager.instance.userId2}_careersCardDismissed", false) &&
                FeatureFlags.instance.getRemoteConfig().getValue("Show_Careers_Card")
                    .split(",")
                    .any { it.trim().equals(userStore.getUser().countryIso, ignoreCase = true) }
    }

    suspend fun isEmailVerified(): Boolean {
        // The result of getUserSettings is discarded. The answer is read from userStore
        // afterwards, so it reflects whatever the store holds once that call returns.
        UserService().getUserSettings()
        return !userStore.shouldVerifyEmail()
    }
}
