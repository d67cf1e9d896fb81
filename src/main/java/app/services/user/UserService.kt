/*
 * Signs users in and keeps their server-side data in step with local storage. Each fetch first
 * validates the token, calls the API, and on an HTTP 401 refreshes the token and retries once,
 * then writes the result into the shared UserDataManager or AppSettingsManager. handleUserResult
 * stores tokens, user, settings and app settings from a login response, and handleUserResultSafely
 * maps its failures to string-resource errors. The launching methods run work on the service's own
 * scope, which its owner cancels through job.
 */
package app.services.user

import analytics.Analytics
import analytics.AnalyticsQueue
import android.util.Log
import app.access.signup.LoginType
import app.api.ApiClient
import app.auth.TokenUtil
import app.biodata.AppSettings2
import app.biodata.AppSettingsManager
import app.biodata.UserDataManager
import com.app.tgtg.R
import com.app.tgtg.model.remote.UserData
import com.app.tgtg.model.remote.user.requests.EmailAuthenticateRequest
import com.app.tgtg.model.remote.user.requests.SignUpByEmailRequest
import com.app.tgtg.model.remote.user.response.LoginResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import network.isHttpError
import kotlin.coroutines.CoroutineContext

class UserService : CoroutineScope {

    /**
     * A SupervisorJob keeps one failing child coroutine from cancelling the other children or the
     * scope itself.
     */
    private val scope: Job = SupervisorJob()

    /** The job of the service's work, cancelled when its screen goes away. */
    val job: Job get() = scope

    /**
     * Coroutines started by launch on this service are dispatched on the main thread.
     */
    override val coroutineContext: CoroutineContext
        get() = scope + Dispatchers.Main

    interface UserServiceCallbacks {
        fun onLoggedIn()
        fun onLoggedOut()
        fun onSessionStarted(pollingId: String, email: String)
        fun onSessionEnded(sessionId: String, userId: String)
        fun onCredentialsChanged(username: String, password: String)
        fun onErrorCode(code: Int?)
        fun onUserCountChanged(userCount: Int?)
        fun onStatusChanged(status: Int?)
        fun onRetryCountChanged(retryCount: Int?)
        fun onTokenChanged(token: String?)
        fun onPreferenceUpdated(provider: LoginType, key: String)
        fun onPreferenceRemoved(provider: LoginType, key: String)
    }

    /**
     * The app settings are fetched even with no valid user; user settings, user data and item
     * preferences follow in that order, and analytics properties are set last so they read the
     * freshly stored values.
     */
    suspend fun refreshStartupData(status: Boolean) {
        Log.d("Notification", "refreshStartupData")
        refreshAppSettings()

        if (!UserDataManager.instance.user.isValid()) return

        getUserSettings()
        // status is passed through to refreshUserData, where it decides whether the server's push
        // setting is changed.
        refreshUserData(status )
        getUserItemPreferences()
        Analytics.instance.setUserProperties(
            UserDataManager.instance.user,
            UserDataManager.instance.userSettings
        )
    }

    suspend fun refreshAppSettings() {
        try {
            val newAppSettings =  ApiClient.getInstance(true).service.getAppSettings()
            AppSettingsManager.instance.setAppSettings(newAppSettings)

        } catch (t: Throwable) {
            // Keep the current app settings if loading fails
        }

    }

    /**
     * An invalid token ends the call before any request is sent; any other failure is printed and
     * leaves the stored user settings unchanged.
     */
    suspend fun getUserSettings() {
        try {
            TokenUtil.validateToken()
        } catch (t: Throwable) {
            t.printStackTrace()
            return
        }

        try {
            val newUserSettings = try {
                ApiClient.getInstance(true).service.getUserSettings()
            } catch (e: Exception) {
                // Only a 401 gets one retry, and only if the token refresh reports success; a
                // second failure or any other error is rethrown to the outer catch.
                if (isHttpError(e, 401)) {
                    if (TokenUtil.refreshToken()) {
                        ApiClient.getInstance(true).service.getUserSettings()
                    } else {
                        throw e
                    }
                } else {
                    throw e
                }
            }
            Log.d("UserService", "Getting usersettings: ${newUserSettings.hasAnyVouchers}")
            UserDataManager.instance.userSettings = newUserSettings
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    /**
     * Returns without a request when the stored user has no id or the token check throws.
     */
    suspend fun getUserItemPreferences() {
        try {
            val userId = UserDataManager.instance.user.userId
            if (userId.isNullOrEmpty()) return
            TokenUtil.validateToken()
        } catch (t: Throwable) {
            t.printStackTrace()
            return
        }

        try {
            val userItemPreferences = try {
                ApiClient.getInstance(true).service.getItemPreferences(UserDataManager.instance.user.userId!!)
            } catch (e: Exception) {
                if (isHttpError(e, 401)) {
                    if (TokenUtil.refreshToken()) {
                        ApiClient.getInstance(true).service.getItemPreferences(UserDataManager.instance.user.userId!!)
                    } else {
                        throw e
                    }
                } else {
                    throw e
                }
            }
            if (userItemPreferences.enabled) {
                val userId = UserDataManager.instance.user.userId
                // The flag key is the user id followed by a fixed suffix, so user "42" gets
                // "42recommendationPreferencesSaved"; it is only ever set to true here and never
                // cleared.
                AppSettings2.usersettings.edit().putBoolean(userId + "recommendationPreferencesSaved", true).apply()
            }
            UserDataManager.instance.userItemPreferences = userItemPreferences
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    /**
     * A null status leaves the push setting as the server returned it; any failure while fetching
     * or updating returns without replacing the stored user.
     */
    suspend fun refreshUserData(status: Boolean? ) {
        try {
            TokenUtil.validateToken()
        } catch (t: Throwable) {
            return
        }

        val newUser: UserData
        try {
            newUser = try {
                ApiClient.getInstance(true).service.getUser()
            } catch (e: Exception) {
                if (isHttpError(e, 401)) {
                    if (TokenUtil.refreshToken()) {
                        ApiClient.getInstance(true).service.getUser()
                    } else {
                        throw e
                    }
                } else {
                    throw e
                }
            }

            val appSettings = AppSettings2.getInstance()
            // The consent flags always come from the local settings, overwriting whatever the
            // server sent.
            newUser.allowBasicDataCollection = appSettings.dataCollectionConsent().basic
            newUser.allowMarketingDataCollection = appSettings.dataCollectionConsent().marketing

            // Example: status true with the server saying false sets the flag to true, tracks it
            // and sends the change before the user is stored locally.
            if (status != null && status != newUser.wantsPushNotifications()) {
                newUser.setWantsPushNotifications(status)
                Analytics.instance.trackPushNotifications(status)

                // updateUserData swallows its own errors, so the user is still stored locally when
                // the upload fails.
                updateUserData(newUser)
            }
        } catch (t: Throwable) {
            return
        }

        try {
            UserDataManager.instance.user = newUser
        } catch (t: Throwable) {
            return
        }
    }

    /**
     * Follows the same validate, call and retry-on-401 steps as the fetches, but every failure,
     * including the token check, is dropped without a trace.
     */
    suspend fun updateUserData(userData: UserData) {
        try {
            TokenUtil.validateToken()
            try {
                ApiClient.getInstance(true).service.updateUser(userData)
            } catch (e: Exception) {
                if (isHttpError(e, 401)) {
                    if (TokenUtil.refreshToken()) {
                        ApiClient.getInstance(true).service.updateUser(userData)
                    } else {
                        throw e
                    }
                } else {
                    throw e
                }
            }
        } catch (t: Throwable) {
            // Update failures are ignored
        }

    }


    /**
     * messageResId holds a string resource id for the message to show; statusCode stays -1 unless
     * the catching code sets it.
     */
    inner class UserServiceException(message: Int?) : Throwable() {
        var statusCode: Int = -1
        var messageResId: Int? = message
    }

    /**
     * Returns true once the result is stored, the login is tracked and the analytics queue is
     * flushed. A UserServiceException with status 401 gives false and any other is rethrown; those
     * thrown by handleUserResult keep status -1 and so are rethrown.
     */
    fun handleUserResultSafely(userDataResponse: LoginResponse): Boolean {
        try {
            handleUserResult(userDataResponse)
            Analytics.instance.trackLogin(UserDataManager.instance.user)
            AnalyticsQueue.instance.flush()
            return true
        } catch (exception: UserService.UserServiceException) {
            if (exception.statusCode == 401) {
                return false
            } else {
                throw exception
            }
        } catch (e: Throwable) {
            // Any other error becomes a UserServiceException: 400 or 500 gives the busy-servers
            // message, and everything else gives the no-connection message.
            if (isHttpError(e, 500) || isHttpError(e, 400)) {
                throw UserServiceException(R.string.generic_error_servers_are_busy)
            } else {
                throw UserServiceException(R.string.generic_error_unable_to_connect_to_internet_please_try_again_later)
            }
        }
    }

    @Throws(UserServiceException::class)
    fun handleUserResult(userDataResponse: LoginResponse) {
        // Tokens and the user are stored before the settings and app settings are checked, so a
        // response missing either of those throws with the tokens and user already saved.
        val manager = UserDataManager.instance
        Log.d("UserService", "handleUserResult ${UserDataManager.instance.user}")

        //Store tokens
        manager.saveTokens(
            userDataResponse.accessToken,
            userDataResponse.refreshToken,
            userDataResponse.accessTokenTtlSeconds
        )

        userDataResponse.userCount?.also {
        }

        // A response without a user throws the busy-servers error before anything but the tokens
        // is stored.
        val user = userDataResponse.startupData.user ?: throw UserServiceException(R.string.generic_error_servers_are_busy)

        //Set user data
        val appSettings = AppSettings2.getInstance()
        // As in refreshUserData, the local consent choices replace those in the response.
        user.allowBasicDataCollection = appSettings.dataCollectionConsent().basic
        user.allowMarketingDataCollection = appSettings.dataCollectionConsent().marketing

        //Store user
        manager.user= user

        // This coroutine is dispatched to the main thread after the current call returns, so it
        // sends the user with the local consent flags and then loads item preferences in the
        // background.
        launch {
            updateUserData(user)
            getUserItemPreferences()
        }

        val userSettings =
            userDataResponse.startupData.userSettings ?: throw UserServiceException(R.string.generic_error_servers_are_busy)

        // The settings are stored before analytics reads them.
        manager.userSettings = userSettings

        Analytics.instance.setUserProperties(user, userSettings)

        val appSettings2 =
            userDataResponse.startupData.appSettings ?: throw UserServiceException(R.string.generic_error_servers_are_busy)

        AppSettingsManager.instance.setAppSettings(appSettings2)
    }


    /**
     * Starts signing in by e-mail: the server mails a code and a login link to a known address,
     * asks for the terms first for a new one, or hands a partner's sign-in page.
     */
    fun authenticateEmail(listener: UserServiceCallbacks, request: EmailAuthenticateRequest) {
        // Only starts the coroutine and returns at once; its outcome reaches the caller through
        // listener.
        launch { authPollingRequest(listener, request) }
    }

    /** Signs a new user up by e-mail; the server mails a code and a login link to confirm it. */
    fun signUpByEmail(listener: UserServiceCallbacks, request: SignUpByEmailRequest) {
        launch { signUpByEmailContinuation(listener, request) }
    }

    /**
     * Accepts the login link mailed for the e-mail sign-in [pollingId]: [deeplinkId] is the
     * link's token, [userId] the user it was sent to.
     */
    fun authPollingV2WithTrackingSource(
        doAfterLogin: (Boolean) -> Unit,
        onError: (Int) -> Unit,
        deeplinkId: String,
        userId: String?,
        pollingId: String
    ) {
        // A null userId is passed on as an empty string.
        launch { authByRequestTokenCoroutine(doAfterLogin, onError, userId.orEmpty(), pollingId, deeplinkId) }
    }

    /** Signs in with the one-time [token] a partner's web sign-in hands back for [userId]. */
    fun handlePartnerLogin(onSuccess: () -> Unit, onError: (Int) -> Unit, token: String, userId: String?) {
        // As above, a null userId becomes an empty string, and the result arrives through
        // onSuccess or onError.
        launch { authPartnerLoginCoroutine(onSuccess, onError, userId.orEmpty(), token) }
    }
}
