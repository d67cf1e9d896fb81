/*
 * Drives the sign-up and login screens. User choices and third-party sign-in tokens come in, and
 * requests are built here and launched on the view model's UserService. The service reports back
 * through the UserServiceCallbacks methods overridden here, and each callback either publishes an
 * AccessEvent on resultLiveData or picks the next screen and sends it on navigator. loginType,
 * email and country are shared state set by callers and callbacks. Later callbacks read them into
 * events, requests and analytics, so they must be set before the service reports. Countries come
 * from cached app settings or, failing that, from the API, and a failure is posted on
 * errorLiveData.
 */
package app.access.signup

import analytics.Analytics
import analytics.AnalyticsEvent
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.api.ApiClient
import app.auth.LaunchEvent
import app.auth.MainTab
import app.auth.isNullOrEmpty
import app.biodata.AppSettings2
import app.biodata.AppSettingsManager
import app.biodata.UserDataManager
import app.analytics.store.FeatureFlags
import app.services.user.FacebookLoginHelper
import app.services.user.GoogleSignInHelper as GoogleLoginHelper
import app.services.user.UserService
import app.services.user.authByPin
import app.services.user.signUpByThirdPartyContinuation
import app.services.user.submitSignUpCoroutine
import app.services.user.loginByThirdPartyCoroutine
import com.app.tgtg.R
import com.app.tgtg.activities.access.EmailAccessActivity
import com.app.tgtg.activities.access.EmailCodeAccessActivity
import com.app.tgtg.activities.access.TermsAccessActivity
import com.app.tgtg.activities.access.onboarding.OnboardingActivity
import com.app.tgtg.activities.howdoesitwork.HowDoesItWorkActivity
import com.app.tgtg.activities.locationpicker.LocationPickerActivity
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.optin.OptInActivity
import com.app.tgtg.activities.webview.WebViewActivity
import com.app.tgtg.model.remote.Country
import com.app.tgtg.model.remote.user.requests.LoginByThirdPartyRequest
import com.app.tgtg.model.remote.user.requests.SignUpByThirdPartyRequest
import events.Event
import kotlinx.coroutines.launch
import navigation.FragmentNavigationRequest
import events.MutableLiveEvent
import navigation.ItemViewNavigation as NavigationRequest
import optin.OptInContext
import prefs.putBoolean
import network.ApiUtils

class AccessViewModel
(private val mainFlow: Boolean) : ViewModel(), UserService.UserServiceCallbacks {

    companion object {
        /**
         * Builds the third-party login request from the given type and token and launches it on
         * the view model's UserService, passing the view model along.
         */
        fun loginWithThirdParty(viewModel: AccessViewModel, type: LoginType, token: String?) {
            val scope = viewModel.scope
            // The _googlePlayAvailable setting defaults to false, so when it was never stored the
            // platform sent is ANDROID_HMS.
            val platform = if (AppSettings2.appsettings
                            .getBoolean("_googlePlayAvailable", false))
                        "ANDROID"
                    else
                        "ANDROID_HMS"
            // Every type other than GOOGLE_USER is sent as FACEBOOK; both listeners in this
            // package pass only the two social types.
            val source =
                    if (type == LoginType.GOOGLE_USER)
                        "GOOGLE"
                    else
                        "FACEBOOK"
            val request = LoginByThirdPartyRequest(token, platform, source)
            scope.launch {
                scope.loginByThirdPartyCoroutine(viewModel, request)
            }
        }
    }

    // The single UserService of this view model: every request here is launched on it, and
    // repository exposes the same instance.
    private val scope = UserService()
    val repository: UserService
        get() = scope
    // Carries the next screen to open, as an activity or a fragment navigation request.
    val navigator = MutableLiveEvent<NavigationRequest>()
    // Results and status updates for the screen, each wrapped in an Event; assigning value
    // directly requires the main thread.
    val resultLiveData = MutableLiveData<Event<AccessEvent>>()
    val errorLiveData = MutableLiveData<Event<Throwable>>()

    // Set by onLandingContinue and the preference callbacks; read into the AccessEvents built
    // here, the third-party sign-up source and the analytics Method parameter.
    var loginType: LoginType? = null
    var email: String? = null
    private var password: String? = null
    var country: Country? = null
    // Created on first access; countries returns this same LiveData, which loadCountryList fills.
    private val countriesLiveData: MutableLiveData<ArrayList<Country>> by lazy {
        MutableLiveData<ArrayList<Country>>()
    }
    val countries: MutableLiveData<ArrayList<Country>>
        get() = countriesLiveData

    // The polling id of the e-mail sign-in the code screen waits for.
    var pollingId: String? = null

    var googleLogin: GoogleLoginHelper? = null
    var facebookLogin: FacebookLoginHelper? = null

    /**
     * Hands a sign-in screen's activity result on: 4321 is the request code of the Google
     * sign-in flow (results that are not RESULT_OK are dropped); other request codes go to the
     * Facebook login, and are ignored while it or its handler is null.
     */
    fun onSignInResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 4321) {
            if (resultCode == Activity.RESULT_OK) {
                googleLogin?.handleSignInResult(data)
            }
        } else {
            facebookLogin?.callbackManager?.onActivityResult(requestCode, resultCode, data)
        }
    }

    // Tracks the landing choice first, then moves on: Email opens the e-mail screen, and Facebook
    // and Google both open the social-login fragment. Any other string is only tracked, leaving
    // loginType unchanged and sending no navigation.
    fun onLandingContinue(method: String) {
        Analytics.instance.trackEvent(
                AnalyticsEvent.ACTION_LANDING_CONTINUE,
                "Type", method
        )

        when (method) {
            "Email" -> {
                loginType = LoginType.EMAIL_USER
                navigator.send(NavigationRequest(EmailAccessActivity::class.java))
            }
            "Facebook" -> {
                loginType = LoginType.FACEBOOK_USER
                navigator.send(FragmentNavigationRequest(SocialLoginFragment::class.java))
            }
            "Google" -> {
                loginType = LoginType.GOOGLE_USER
                navigator.send(FragmentNavigationRequest(SocialLoginFragment::class.java))
            }
        }
    }

    /** The sign-up options screen, opened from the end of onboarding. */
    fun openSignUp() {
        navigator.send(NavigationRequest(com.app.tgtg.activities.access.SignUpOptionsActivity::class.java))
    }

    // Ignores modelClass and always builds an AccessViewModel with the given mainFlow, so it must
    // only be used to obtain an AccessViewModel.
    class AccessViewModelFactory(
            private val mainFlow: Boolean
    ) : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>) = AccessViewModel(mainFlow) as T
    }

    // Does nothing until the email is set; the e-mail sign-up sends no password.
    fun submitSignUp(token: String?) {
        // Copying the fields into locals lets the null check smart-cast email, and the launched
        // call sees the same values even if the fields change later.
        val email = email
        val password = password
        if (email != null) {
            val scope = scope
            scope.launch {
                scope.submitSignUpCoroutine(this@AccessViewModel, email, token, password)
            }
        }
    }

    // Sends the code mailed for the polling id; the outcome comes back through the callbacks.
    fun submitCode(code: String) {
        val scope = scope
        scope.launch {
            // Unlike submitSignUp, this makes no null check; pollingId and email go to authByPin
            // as they are.
            authByPin(scope, this@AccessViewModel, pollingId, code, email)
        }
    }

    // Reported to the screen as a STATUS_CHANGE event, with the status value carried in errorCode.
    override fun onUserCountChanged(status: Int?) {
        resultLiveData.value =
                Event(
                        AccessEvent(
                                type = AccessEvent.STATUS_CHANGE, loginType = loginType, errorCode = status
                        )
                )
    }

    // Completes a third-party sign-up once a token arrives; nothing is sent unless both the chosen
    // country and the token are non-null.
    override fun onTokenChanged(token: String?) {
        val country = country
        if ((country != null) && (token != null)) {
            val scope = scope
            // Same platform choice as loginWithThirdParty, with the same default of ANDROID_HMS.
            val loginPreference =
                    if (AppSettings2.appsettings.getBoolean("_googlePlayAvailable", false))
                        "ANDROID"
                    else
                        "ANDROID_HMS"
            val source =
                    if (loginType == LoginType.GOOGLE_USER)
                        "GOOGLE"
                    else
                        "FACEBOOK"
            val countryIso = country.iso
            // Inverse of the country prompt check. For a country that needs no prompt the flag is
            // true; for one that needs prompting it is false, and navigation after sign-up offers
            // those users the newsletter opt-in screen.
            val newsletter =
                    !AppSettingsManager.getInstance().shouldPromptForCountry(country.iso)
            val request = SignUpByThirdPartyRequest(token,
                    loginPreference,
                    source,
                    countryIso,
                    newsletter,
                    true)
            scope.launch {
                scope.signUpByThirdPartyContinuation(this@AccessViewModel, request)
            }
        }
    }

    // Sign-up completion callback. It stores the login type first, because both the Method
    // parameter below and trackLogin read the field. It then tracks two signup-completed events
    // and the login before choosing the next screen.
    override fun onPreferenceUpdated(loginType: LoginType, verificationMethod: String) {
        this.loginType = loginType
        val params = HashMap<String, String>()
        params.put(
                "Method",
                when (this.loginType) {
                    LoginType.FACEBOOK_USER -> "Facebook"
                    LoginType.GOOGLE_USER -> "Google"
                    else -> "Email"
                }
        )
        Analytics.instance.trackEvent(
                AnalyticsEvent.CORE_SIGNUP_COMPLETED,
                params
        )
        Analytics.instance.trackEvent(
                AnalyticsEvent.BRAZE_CORE_SIGNUP_COMPLETED,
                params
        )
        trackLogin(verificationMethod)
        // Onboarding variant C always goes to onboarding. Every other variant follows the same
        // choice as navigateAfterSignUp, so the two must be kept in step.
        if (FeatureFlags.onboardingVariant() == "C") {
            navigator.send(NavigationRequest(OnboardingActivity::class.java, null, true))
        } else {
            val user = UserDataManager.getInstance().user
            if (user.email.isNullOrEmpty()) {
                val extras = Bundle()
                extras.putBoolean("IS_FROM_OPT_IN", true)
                navigator.send(NavigationRequest(HowDoesItWorkActivity::class.java, extras, true))
            } else {
                if (AppSettingsManager.getInstance().shouldPromptForCountry(user.countryIso)) {
                    val extras = Bundle()
                    extras.putString(
                        "OPT_IN_TYPE",
                        "newsletter"
                    )
                    extras.putSerializable(
                        "OPT_IN_CONTEXT",
                        OptInContext.SIGNUP
                    )
                    navigator.send(NavigationRequest(OptInActivity::class.java, extras, true))
                } else if (!mainFlow) {
                    val extras = Bundle()
                    extras.putBoolean("IS_ONBOARDING", true)
                    navigator.send(
                        NavigationRequest(
                            LocationPickerActivity::class.java,
                            extras,
                            true
                        )
                    )
                } else {
                    val extras = Bundle()
                    extras.putSerializable(
                        "ACTION",
                        LaunchEvent.FORCE_SHOW_DISCOVER
                    )
                    navigator.send(NavigationRequest(MainActivity::class.java, extras, true))
                }
            }
        }
    }

    // Login completion callback. Business users go straight to the store tab in MainActivity.
    // Others get the newsletter opt-in only when they have not opted in, have an e-mail and their
    // country needs prompting. For example, a user who already opted in skips to the location
    // picker or MainActivity.
    override fun onPreferenceRemoved(loginType: LoginType, verificationMethod: String) {
        this.loginType = loginType
        trackLogin(verificationMethod)
        val user = UserDataManager.getInstance().user
        val userSettings = UserDataManager.getInstance().userSettings
        if (userSettings.isBusiness) {
            val extras = Bundle()
            extras.putSerializable("DESTINATION", MainTab.MY_STORE)
            navigator.send(NavigationRequest(MainActivity::class.java, extras, true))
        } else {
            if (!user.newsletterOptIn && !user.email.isNullOrEmpty() &&
                    AppSettingsManager.getInstance().shouldPromptForCountry(user.countryIso)
            ) {
                val extras = Bundle()
                extras.putString(
                    "OPT_IN_TYPE",
                    "newsletter"
                )
                extras.putSerializable(
                    "OPT_IN_CONTEXT",
                    OptInContext.LOGIN
                )
                navigator.send(NavigationRequest(OptInActivity::class.java, extras, true))
            } else if (!mainFlow) {
                val extras = Bundle()
                extras.putBoolean("IS_ONBOARDING", true)
                navigator.send(NavigationRequest(LocationPickerActivity::class.java, extras, true))
            } else {
                val extras = Bundle()
                extras.putSerializable("ACTION", LaunchEvent.FORCE_SHOW_DISCOVER)
                navigator.send(NavigationRequest(MainActivity::class.java, extras, true))
            }
        }
    }

    // Both login listeners also call this, with a message id or null, when a sign-in fails.
    override fun onStatusChanged(statusMessageId: Int?) {
        resultLiveData.value =
                Event(
                        AccessEvent(
                                type = AccessEvent.STATUS_CHANGE,
                                loginType = loginType,
                                errorCode = statusMessageId
                        )
                )
    }

    // Marks a partner login as ongoing in app settings before opening the web view. The web view
    // loads the given URL with the e-mail and the app's redirect added as query parameters, which
    // the Uri builder percent-encodes. Extras also set the title and the cookie-clearing and
    // partner-login flags.
    override fun onCredentialsChanged(url: String, email: String) {
        AppSettings2.appsettings
                .putBoolean(
                        "partnerLoginOngoing",
                        true
                )
        val extras = Bundle()
        extras.putString(
                "URL",
                Uri.parse(url)
                        .buildUpon()
                        .appendQueryParameter("email", email)
                        .appendQueryParameter(
                                "redirect",
                                "exampleapp://partnerlogin"
                        )
                        .build()
                        .toString()
        )
        extras.putInt("TITLE", R.string.partner_login_title)
        extras.putBoolean("CLEAR_COOKIES", true)
        extras.putBoolean("PARTNER_LOGIN", true)
        navigator.send(NavigationRequest(WebViewActivity::class.java, extras))
    }

    // This callback and the Facebook cancel are the only places here that produce an event type
    // other than STATUS_CHANGE.
    override fun onLoggedIn() {
        resultLiveData.value = Event(
                AccessEvent(
                        type = AccessEvent.LOGGED_IN,
                        loginType = loginType
                )
        )
    }

    // Opens the terms screen, passing along the e-mail held by this view model, which may be null.
    override fun onLoggedOut() {
        val extras = Bundle()
        extras.putString(
                "email", email
        )
        navigator.send(NavigationRequest(TermsAccessActivity::class.java, extras))
    }

    // Both session callbacks open the code screen with the same e-mail and polling id. They differ
    // only in the emailSignupOngoing flag and the signUp extra, which are true here and false in
    // onSessionEnded.
    override fun onSessionStarted(pollingId: String, email: String) {
        AppSettings2.appsettings
                .putBoolean(
                        "emailSignupOngoing",
                        true
                )
        val extras = Bundle()
        extras.putString("email", email)
        extras.putString("pollingId", pollingId)
        extras.putBoolean("signUp", true)
        navigator.send(NavigationRequest(EmailCodeAccessActivity::class.java, extras))
    }

    override fun onSessionEnded(pollingId: String, email: String) {
        AppSettings2.appsettings
                .putBoolean(
                        "emailSignupOngoing",
                        false
                )
        val extras = Bundle()
        extras.putString("email", email)
        extras.putString("pollingId", pollingId)
        extras.putBoolean("signUp", false)
        navigator.send(NavigationRequest(EmailCodeAccessActivity::class.java, extras))
    }

    // Publishes the country list: the cached sorted list when it has entries, otherwise one
    // fetched from the API.
    fun loadCountryList() {
        val countries = AppSettingsManager.getInstance().getSortedCountries()

        if (ApiUtils.isNotEmpty(countries)) {
            countriesLiveData.value = countries
        } else {
            viewModelScope.launch {
                try {
                    // Creates the shared API client on demand when none exists yet.
                    if (ApiClient.instance == null) {
                        ApiClient.instance = ApiClient(true, true)
                    }
                    val appSettings =
                            ApiClient.instance!!
                                    .service
                                    .getAppSettings()
                    // The list is published before the settings are stored. An empty list is
                    // turned into an exception, so it lands in the same catch as a failed request
                    // and reaches errorLiveData.
                    if (ApiUtils.isNotEmpty(appSettings.countries)) {
                        countriesLiveData.value = appSettings.sortedCountries
                        AppSettingsManager.getInstance().setAppSettings(appSettings)
                    } else {
                        throw RuntimeException("AppSettings has no country list")
                    }
                } catch (e: Exception) {
                    // Any exception ends here, and countries keeps whatever value it had before.
                    errorLiveData.value = Event(e)
                }
            }
        }
    }

    // Chooses the screen after sign-up. Users without an e-mail see the how-it-works screen marked
    // as coming from opt-in. Others get the newsletter opt-in when their country needs prompting;
    // otherwise they get the location picker outside the main flow, or discover in MainActivity.
    fun navigateAfterSignUp() {
        val user = UserDataManager.getInstance().user
        if (user.email.isNullOrEmpty()) {
            val extras = Bundle()
            extras.putBoolean("IS_FROM_OPT_IN", true)
            navigator.send(NavigationRequest(HowDoesItWorkActivity::class.java, extras, true))
        } else {
            if (AppSettingsManager.getInstance().shouldPromptForCountry(user.countryIso)) {
                val extras = Bundle()
                extras.putString(
                    "OPT_IN_TYPE",
                    "newsletter"
                )
                extras.putSerializable(
                    "OPT_IN_CONTEXT",
                    OptInContext.SIGNUP
                )
                navigator.send(NavigationRequest(OptInActivity::class.java, extras, true))
            } else if (!mainFlow) {
                val extras = Bundle()
                extras.putBoolean("IS_ONBOARDING", true)
                navigator.send(NavigationRequest(LocationPickerActivity::class.java, extras, true))
            } else {
                val extras = Bundle()
                extras.putSerializable("ACTION", LaunchEvent.FORCE_SHOW_DISCOVER)
                navigator.send(NavigationRequest(MainActivity::class.java, extras, true))
            }
        }
    }

    // Error codes reach the screen as STATUS_CHANGE events, the same type used for status
    // messages.
    override fun onErrorCode(errorCode: Int?) {
        resultLiveData.value =
                Event(
                        AccessEvent(
                                type = AccessEvent.STATUS_CHANGE, loginType = loginType, errorCode = errorCode
                        )
                )
    }

    // The retry count travels in the errorCode field of a STATUS_CHANGE event.
    override fun onRetryCountChanged(retryCount: Int?) {
        resultLiveData.value =
                Event(
                        AccessEvent(
                                type = AccessEvent.STATUS_CHANGE, loginType = loginType, errorCode = retryCount
                        )
                )
    }

    // Sends the logged-in event with three parameters. For example, a Google user whose settings
    // have a store URL is tracked with Method Google and User_Type Store.
    private fun trackLogin(verificationMethod: String) {
        val params = HashMap<String, String>()
        params.put(
                "Method",
                when (loginType) {
                    LoginType.FACEBOOK_USER -> "Facebook"
                    LoginType.GOOGLE_USER -> "Google"
                    else -> "Email"
                }
        )
        params.put(
                "User_Type",
                if (UserDataManager.getInstance().userSettings.myStoreUrl.isNullOrEmpty()) "Consumer" else "Store"
        )
        params.put(
                "Verification_Method",
                verificationMethod
        )
        Analytics.instance.trackEvent(AnalyticsEvent.CORE_LOGGED_IN, params)
    }
}
