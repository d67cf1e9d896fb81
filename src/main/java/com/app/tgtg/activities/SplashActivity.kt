/*
 * Decides where the app goes at launch. The activity reads its launch intent, waits for a
 * cookie-consent answer when needed, and then sends the user to a resumed payment, a notification
 * destination, a deep-link target, the main screen or the landing screen. onCreate records which
 * extras are present and creates the user service, and routeAfterStart and routeToLanding read
 * those fields, so they must run after onCreate has set them. For signed-out users, routeToLanding
 * can complete an email login from a "login/accept" deep link through polling, then pick an
 * opt-in, location or main screen. onResume resumes an in-progress immediate app update, and a
 * successful update result reruns the routing.
 */
package com.app.tgtg.activities

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.widget.Toast
import androidx.core.app.NotificationManagerCompat
import analytics.Analytics
import analytics.AnalyticsEvent
import app.ui.bootstrap.InjectableActivity
import prefs.putBoolean as setBoolean
import com.app.tgtg.R
import com.app.tgtg.activities.access.landing.LandingActivity
import com.app.tgtg.activities.deeplink.DeepLinkPayload
import com.app.tgtg.activities.donations.DonationActivity
import com.app.tgtg.activities.helpdesk.ui.ChooseTopicActivity
import com.app.tgtg.activities.howdoesitwork.HowDoesItWorkActivity
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.activities.locationpicker.LocationPickerActivity
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.optin.OptInActivity
import com.app.tgtg.activities.orderview.OrderActivity
import com.app.tgtg.activities.storeview.StoreViewActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.vouchers.addvoucher.AddVoucherActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.ProfileActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.hiddenstores.unlock.UnlockHiddenStoreActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.notificationsettings.NotificationSettingsActivity
import com.app.tgtg.activities.tabmorestuff.contactus.ContactUsActivity
import com.app.tgtg.activities.tabmorestuff.contactus.model.ContactUsEntryData
import com.app.tgtg.activities.tabmorestuff.orders.ui.OrderListView
import com.app.tgtg.model.local.StoreFilter
import com.app.tgtg.services.user.AuthPolling
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.android.play.core.tasks.TaskExecutors
import app.auth.LaunchEvent
import app.auth.MainTab
import app.auth.isNetworkConnected
import com.app.tgtg.activities.tabmorestuff.contactus.model.ContactReason
import com.app.tgtg.activities.tabmorestuff.contactus.model.ContactReasonOptions
import welrinia.WelriNiaFragment
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import launcher.ExternalAppLauncher
import app.biodata.AppSettings
import app.biodata.AppSettingsManager
import app.biodata.LocationManager2
import app.biodata.UserDataManager
import optin.OptInContext
import app.services.user.UserService
import prefs.putString as setString
import theme.ThemeManager

/**
 * Acts as its own coroutine scope, so coroutines launched from this activity (see fetchUserData)
 * use the context built from the job field below.
 */
class SplashActivity : InjectableActivity(), CoroutineScope {

    companion object {
        const val ZERO_VALUE: Int = 0

        /**
         * Clears the stored polling id, sets both ongoing-login flags to false and stops auth
         * polling. Both the success and error callbacks of the deep-link login call it, so the
         * polling state is reset whichever way the login ends. It takes the activity because
         * AuthPolling.stop needs it.
         */
        @JvmStatic
        fun resetLoginState(activity: SplashActivity) {
            AppSettings.appsettings.setString("currentPollingId", null)
            AppSettings.appsettings.setBoolean("partnerLoginOngoing", false)
            AppSettings.appsettings.setBoolean("emailSignupOngoing", false)
            AuthPolling.stop(activity)
        }
    }

    /**
     * Set once in onCreate from the launch intent. routeAfterStart checks it only after the
     * pending-payment case, so a resumable payment wins over a notification destination.
     */
    var hasDestinationExtra: Boolean = false
    /**
     * Set in onCreate. routeAfterStart reads it to choose the deep-link branch, the consent
     * fragment receives it as IS_FROM_DEEPLINK, and the landing screen receives it as
     * FROM_DEEP_LINK.
     */
    var hasDeepLinkExtra: Boolean = false
    /**
     * Assigned in onCreate before any routing runs. routeToLanding, fetchUserData and onDestroy
     * all use it, so reading it before onCreate would throw UninitializedPropertyAccessException.
     */
    lateinit var userService: UserService
    /**
     * Parent job of this activity's coroutine context. Each activity instance creates its own.
     */
    var job: Job = Job()

    /**
     * Adds Dispatchers.Main to the job, so launched coroutines start on the main thread.
     */
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main

    /**
     * Acts only on request code 1100, the code onResume passes when it resumes the immediate
     * update flow. RESULT_OK runs routeAfterStart again. Any other result finishes the splash
     * without starting another screen. Results for the other request codes used in this file get
     * no handling beyond the superclass call.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1100) {
            if (resultCode == RESULT_OK) {
                routeAfterStart()
            } else {
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme has to be set before super.onCreate so it applies when the window and its
        // views are created. ThemeManager is given the same theme afterwards.
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)

        ThemeManager.currentTheme = R.style.AppTheme

        // The extras are captured before any routing so both routing methods can branch on the
        // stored flags.
        hasDestinationExtra = intent.hasExtra("destination")
        // The opened-notification event is tracked here, before routing, so it is counted even
        // when the user ends up on the landing screen.
        if (intent.hasExtra("from_rating_notification"))
            Analytics.instance.trackEvent(AnalyticsEvent.NOTIFICATION_OPENED)

        hasDeepLinkExtra = intent.hasExtra("DeepLinkPayload")
        updateManager = AppUpdateManagerFactory.create(this)
        userService = UserService()

        // Three entry cases. If consent is already answered, routeAfterStart runs, and it sends
        // signed-out users to landing itself. If consent is unanswered and the user is signed in,
        // the consent fragment is shown and routing waits for its first callback. If consent is
        // unanswered and the user is signed out, the landing screen opens without the fragment.
        if (AppSettings.getCookieConsent().isAnswered) {
            routeAfterStart()
        } else {
            if (UserDataManager.instance.isLoggedIn()) {
                // The first lambda continues with routeAfterStart. The second is empty, so nothing
                // is routed if the fragment invokes it.
                val cookiesFragment = WelriNiaFragment({ routeAfterStart() }, {})
                cookiesFragment.arguments = Bundle().apply {
                    putBoolean("IS_FROM_APP_START", true)
                    putBoolean("IS_FROM_DEEPLINK", hasDeepLinkExtra)
                    // Always true here, because the enclosing branch has already checked
                    // isLoggedIn.
                    putBoolean("IS_LOGGED_IN", UserDataManager.instance.isLoggedIn())
                }
                cookiesFragment.show(supportFragmentManager, "Cookies Fragment")
            } else {
                routeToLanding()
            }
        }
    }

    /**
     * Without a deep-link payload, or with a payload that is not a pending email-login acceptance,
     * this opens LandingActivity with FIRST_RUN false and finishes. A "login/accept" payload,
     * together with a stored polling id and a non-null deeplinkId, goes to
     * authPollingV2WithTrackingSource, and navigation is left to its callbacks. Example: path
     * "login/accept", polling id stored, deeplinkId null. The inner let yields null, so the outer
     * let also yields null, and the elvis run block at the end opens the landing screen.
     */
    fun routeToLanding() {
        intent.getParcelableExtra<DeepLinkPayload>("DeepLinkPayload")?.let { deepLinkPayload ->
            if (AppSettings.appsettings.getString("currentPollingId", null) != null && deepLinkPayload.path == "login/accept") {
                // Only a payload that carries a deeplinkId starts polling. The other cases reach
                // the fallback described above.
                deepLinkPayload.deeplinkId?.let { deplinkId ->
                    val pollingId = AppSettings.appsettings.getString("currentPollingId", null)!!
                    // The splash stays open until doAfterLogin or onError starts the next screen.
                    // The !! on pollingId holds because the same key was checked for null just
                    // above. On success, the login event records User_Type "Store" when the user
                    // settings hold a non-empty store URL, and "Consumer" otherwise.
                    userService.authPollingV2WithTrackingSource(
                        doAfterLogin = { isSignupSuccess ->
                            Analytics.instance.trackEvent(
                                AnalyticsEvent.CORE_LOGGED_IN,
                                hashMapOf(
                                    "Method" to "Email",
                                    "User_Type" to if (UserDataManager.instance.userSettings.myStoreUrl.isNullOrEmpty()) "Consumer" else "Store",
                                    "Verification_Method" to "Link"
                                )
                            )

                            resetLoginState(this@SplashActivity)

                            if (isSignupSuccess) {
                                // Both signup-completed events are sent with Method "Email", one
                                // for each analytics event type.
                                Analytics.instance.trackEvent(AnalyticsEvent.CORE_SIGNUP_COMPLETED, "Method", "Email")
                                Analytics.instance.trackEvent(AnalyticsEvent.BRAZE_CORE_SIGNUP_COMPLETED, "Method", "Email")
                            }

                            if (isSignupSuccess) {
                                // Signup path order: a country that needs the prompt gets the
                                // newsletter opt-in, then a missing location opens the location
                                // picker, and otherwise the main screen opens.
                                if (AppSettingsManager.instance.shouldPromptForCountry(
                                        UserDataManager.instance.user.countryIso
                                    )
                                ) {
                                    // The opt-in is tagged with the SIGNUP context, and the splash
                                    // finishes so Back does not return to it.
                                    val intent = Intent(this@SplashActivity, OptInActivity::class.java)
                                    intent.putExtra("OPT_IN_TYPE", "newsletter")
                                    intent.putExtra("OPT_IN_CONTEXT", OptInContext.SIGNUP)
                                    startActivity(intent)
                                    finish()
                                } else if (!LocationManager2.getInstance(this@SplashActivity).hasLocation()) {
                                    // The location picker opens in onboarding mode with a slide-up
                                    // animation. The splash is not finished, and onActivityResult
                                    // does nothing for request code 1212, so the splash stays in
                                    // the back stack beneath the picker.
                                    val intent = Intent(this@SplashActivity, LocationPickerActivity::class.java)
                                    intent.putExtra(
                                        "IS_ONBOARDING",
                                        true
                                    )
                                    startActivityForResult(intent, 1212)
                                    overridePendingTransition(
                                        R.anim.slide_in_from_bottom_to_top,
                                        R.anim.stay
                                    )
                                } else {
                                    openMainScreen()
                                }
                            } else {
                                // Login path for a country that needs the prompt: the newsletter
                                // opt-in comes first, then the push opt-in when notifications are
                                // off, and only then the main screen. Example: a user already
                                // subscribed to the newsletter with notifications blocked gets
                                // OptInActivity with OPT_IN_TYPE "push" and the LOGIN context.
                                if (AppSettingsManager.instance.shouldPromptForCountry(
                                        UserDataManager.instance.user.countryIso
                                    )
                                ) {
                                    if (!UserDataManager.instance.user.wantsNewsletter()) {
                                        val intent = Intent(this@SplashActivity, OptInActivity::class.java)
                                        intent.putExtra("OPT_IN_TYPE", "newsletter")
                                        intent.putExtra("OPT_IN_CONTEXT", OptInContext.LOGIN)
                                        startActivity(intent)
                                        finish()
                                    } else if (!NotificationManagerCompat.from(this@SplashActivity).areNotificationsEnabled()) {
                                        val intent = Intent(this@SplashActivity, OptInActivity::class.java)
                                        intent.putExtra("OPT_IN_TYPE", "push")
                                        intent.putExtra("OPT_IN_CONTEXT", OptInContext.LOGIN)
                                        startActivity(intent)
                                        finish()
                                    } else {
                                        openMainScreen()
                                    }
                                } else if (!LocationManager2.getInstance(this@SplashActivity).hasLocation()) {
                                    val intent = Intent(this@SplashActivity, LocationPickerActivity::class.java)
                                    intent.putExtra(
                                        "IS_ONBOARDING",
                                        true
                                    )
                                    startActivityForResult(intent, 1212)
                                    overridePendingTransition(
                                        R.anim.slide_in_from_bottom_to_top,
                                        R.anim.stay
                                    )
                                } else {
                                    openMainScreen()
                                }
                            }
                        },
                        onError = { error ->
                            resetLoginState(this@SplashActivity)

                            Toast.makeText(this@SplashActivity, error, Toast.LENGTH_LONG).show()
                            val isFromDeepLink = hasDeepLinkExtra

                            val intent = Intent(this@SplashActivity, LandingActivity::class.java)
                            intent.putExtra("FIRST_RUN", false)
                            intent.putExtra("FROM_DEEP_LINK", isFromDeepLink)
                            startActivity(intent)
                            finish()
                        },
                        deeplinkId = deplinkId,
                        userId = deepLinkPayload.id,
                        pollingId = pollingId
                    )
                    // Returning Unit gives the outer let a non-null result, so the elvis fallback
                    // does not also open the landing screen while polling is running.
                    Unit
                }
            } else {
                // Reached when no polling id is stored or the path is anything other than
                // "login/accept".
                val isFromDeepLink = hasDeepLinkExtra
                val intent = Intent(this, LandingActivity::class.java)
                intent.putExtra("FIRST_RUN", false)
                intent.putExtra("FROM_DEEP_LINK", isFromDeepLink)
                startActivity(intent)
                finish()
            }
        } ?: run {
            // Reached when the intent carries no DeepLinkPayload at all.
            val isFromDeepLink = hasDeepLinkExtra
            val intent = Intent(this, LandingActivity::class.java)
            intent.putExtra("FIRST_RUN", false)
            intent.putExtra("FROM_DEEP_LINK", isFromDeepLink)
            startActivity(intent)
            finish()
        }
    }

    /**
     * Starts the background data refresh. For a signed-in user it then takes the first matching
     * case in this order: resumable payment, destination extra, deep-link payload, plain main
     * screen. Signed-out users are handed to routeToLanding. A launch that has both a destination
     * extra and a deep-link extra follows only the destination.
     */
    fun routeAfterStart() {
        // The refresh is launched before the login check and never waits, so it runs whichever
        // screen is chosen, including landing.
        fetchUserData(true)
        if (UserDataManager.instance.isLoggedIn()) {
            // Worked example with a limit of 720000 ms. A timestamp of 0 means no pending payment
            // and fails the first test. A payment stamped 5 minutes ago gives 300000 ms, which is
            // under the limit, so it resumes. One stamped 13 minutes ago gives 780000 ms and falls
            // through to the destination check.
            val lastPurchase = AppSettings.pendingPayment().timestamp
            // A payment started less than 12 minutes ago is resumed
            val isLastPurchaseValid = lastPurchase != 0L && System.currentTimeMillis() - lastPurchase < TimeUnit.MINUTES.toMillis(12L)

            if (isLastPurchaseValid) {
                val deepLinkRedirection = AppSettings.pendingPayment().redirectUrl
                val itemId = AppSettings.pendingPayment().itemId

                // Only this exact redirect resumes in the item view. Any other value, including an
                // empty one, resumes in the donation flow.
                if (deepLinkRedirection == "adyencheckout://com.app.tgtg.itemview") {
                    // When offline, only a short toast appears. The splash neither navigates nor
                    // finishes, so the user is left on it.
                    if (!isNetworkConnected()) {
                        Toast.makeText(this, R.string.generic_error_unable_to_connect_to_internet_please_try_again_later, Toast.LENGTH_SHORT).show()
                    } else {
                        val intent = Intent(this, ItemViewActivity::class.java)
                        intent.putExtra("item_id", itemId)
                        intent.putExtra("resumePaymentFlow", true)
                        intent.putExtra("isFromDeeplink", false)
                        // The cast picks the String overload of putExtra, because Kotlin cannot
                        // choose between the overloads for a bare null. The same pattern is used
                        // for FILTER and TOKEN below.
                        intent.putExtra("bucketId", null as String?)
                        startActivityForResult(intent, 701)
                        overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
                        finish()
                    }
                } else {
                    Log.d("onCreate", "onCreate: $deepLinkRedirection")

                    // The donation screen takes the id under "itemId", while the item view uses
                    // "item_id".
                    val intent = Intent(this, DonationActivity::class.java)
                    intent.putExtra("itemId", itemId)
                    intent.putExtra("resumePaymentFlow", true)
                    startActivity(intent)
                    overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
                    finish()
                }
            } else if (hasDestinationExtra) {
                // getStringExtra returns null when the value is missing or is not a String. In
                // that case the early return opens the main screen.
                val id = intent.getStringExtra("destination") ?: return openMainScreen()
                // For "favorites" and "favourites", the main screen opens on the favourites tab
                // and this screen is finished.
                when (id) {
                    "favorites", "favourites" -> {
                        startActivity(Intent(this, MainActivity::class.java).putExtra("DESTINATION", MainTab.FAVOURITES).putExtra("ACTION", LaunchEvent.NONE).putExtra("FILTER", null as Parcelable?).putExtra("TOKEN", null as String?))
                        // Notification destinations use a fade transition, while deep-link targets
                        // slide in from the right.
                        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
                        finish()
                    }
                    "rating" -> {
                        // A stock_id opens that order with the rating flag set. Without one, the
                        // order list opens and the splash is not finished, so it stays beneath the
                        // list.
                        if (intent.hasExtra("stock_id")) {
                            // If stock_id exists but is not a String, the method returns without
                            // starting any screen.
                            val orderId = intent.getStringExtra("stock_id") ?: return
                            val intent = Intent(this, OrderActivity::class.java)
                            intent.putExtra("ORDERID", orderId).putExtra("from_rating_notification", true)
                            startActivityForResult(intent, 333)
                            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                            finish()
                            overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
                        } else {
                            startActivityForResult(Intent(this, OrderListView::class.java), 1000)
                            overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
                        }
                    }

                    "home" -> openMainScreen()
                    else -> openMainScreen()
                }
            } else if (hasDeepLinkExtra) {
                // A missing payload or one with a null path skips the analytics event and opens
                // the main screen through the else branch below.
                val deepLink = intent.getParcelableExtra<DeepLinkPayload>("DeepLinkPayload")
                if (deepLink?.path != null) {
                    // This analytics label is worked out separately from the routing below.
                    // "stores" with variant "map" gives "stores/map", and any other variant gives
                    // "stores/list". "storesfilter" gives "stores/filter" when the filter or its
                    // query is null or empty, and "stores/search" otherwise. Unlisted paths such
                    // as "settings" are reported as "root" even though a branch below routes them.
                    val deeplinkType = when (deepLink.path) {
                        "receiptsdetails" -> "receipts/details"
                        "storesfavorites" -> "stores/favorites"
                        "receiptslast" -> "receipts/last"
                        "receiptsrate" -> "receipts/rate"
                        "stores" -> if (deepLink.variant == "map") "stores/map" else "stores/list"
                        "receipts" -> "receipts/list"
                        "unlockhidden" -> "unlock/hidden"
                        "storecollaboration" -> "store/collaboration"
                        "contactus" -> "contactus"
                        "login/accept" -> "login/accept"
                        "email-confirmation" -> "email-confirmation"
                        "blog" -> "blog"
                        "item" -> "item"
                        "store" -> "store"
                        "campaigncode" -> "campaign/code"
                        "partnerlogin" -> "partnerlogin"
                        "how-it-works" -> "how-it-works"
                        "contactus/order" -> "contactus/order"
                        "storesfilter" -> if (deepLink.filter?.query.isNullOrEmpty()) "stores/filter" else "stores/search"
                        "storesdetails" -> "stores/details"
                        else -> "root"
                    }
                    Analytics.instance.trackEvent(AnalyticsEvent.DEEPLINK_OPENED, "Deeplink_Type", deeplinkType)

                    // "login/accept", "email-confirmation"'s neighbours "partnerlogin" and others
                    // that have a label but no branch here fall to else and open the main screen.
                    // The finish() after this when runs whichever branch was taken.
                    when (deepLink.path) {
                        "receiptsdetails" -> {
                            // Opens one order by the payload id with the rating flag off. The
                            // rating variant below differs only in that flag.
                            val intent = Intent(this, OrderActivity::class.java)
                            intent.putExtra("ORDERID", deepLink.id)
                                .putExtra("from_rating_notification", false)
                            startActivityForResult(intent, 333)
                            intent.flags =
                                Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                            finish()
                            overridePendingTransition(
                                R.anim.slide_in_from_right_to_left,
                                R.anim.slide_out_from_right_to_left
                            )
                        }
                        "storesfavorites" -> {
                            // Same extras as the notification "favourites" destination, but with a
                            // slide transition.
                            val intent = Intent(this, MainActivity::class.java)
                                .putExtra("DESTINATION", MainTab.FAVOURITES)
                                .putExtra("ACTION", LaunchEvent.NONE)
                                .putExtra("FILTER", null as Parcelable?)
                                .putExtra("TOKEN", null as String?)
                            startActivity(intent)
                            overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
                            finish()
                        }
                        "receiptslast" -> {
                            // "receiptslast" and "receipts" both open the plain order list.
                            // Neither passes an id.
                            startActivityForResult(Intent(this, OrderListView::class.java), 1000)
                            overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
                        }
                        "receiptsrate" -> {
                            val intent = Intent(this, OrderActivity::class.java)
                            intent.putExtra("ORDERID", deepLink.id)
                                .putExtra("from_rating_notification", true)
                            startActivityForResult(intent, 333)
                            intent.flags =
                                Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                            finish()
                            overridePendingTransition(
                                R.anim.slide_in_from_right_to_left,
                                R.anim.slide_out_from_right_to_left
                            )
                        }
                        "stores" -> {
                            // Example: variant "map" opens the MAP tab, and any other variant,
                            // including null, opens LIST.
                            val tab = if (deepLink.variant == "map") MainTab.MAP else MainTab.LIST
                            val intent = Intent(this, MainActivity::class.java)
                                .putExtra("DESTINATION", tab)
                                .putExtra("ACTION", LaunchEvent.NONE)
                                .putExtra("FILTER", null as Parcelable?)
                                .putExtra("TOKEN", null as String?)
                            startActivity(intent)
                            overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
                            finish()
                        }
                        "receipts" -> {
                            startActivityForResult(Intent(this, OrderListView::class.java), 1000)
                            overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
                        }
                        "unlockhidden" -> {
                            val intent = Intent(this, UnlockHiddenStoreActivity::class.java)
                            // The code extra is added only when the payload id is non-null.
                            deepLink.id?.let { intent.putExtra("code", it) }
                            startActivityForResult(intent, 234)
                            overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
                            finish()
                        }
                        "storecollaboration" -> {
                            // A non-empty id opens the store view marked as coming from a deep
                            // link. An empty id goes to ExternalAppLauncher.openFallback.
                            if (deepLink.id.isNotEmpty()) {
                                val orderId = deepLink.id
                                val isFromDeepLink = true
                                val intent = Intent(this, StoreViewActivity::class.java)
                                intent.putExtra("store_id", orderId)
                                intent.putExtra("from_deeplink", isFromDeepLink)
                                startActivity(intent)
                            } else {
                                ExternalAppLauncher.openFallback(this)
                            }
                        }
                        "contactus" -> {
                            startActivity(Intent(this, ChooseTopicActivity::class.java))
                            overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
                        }
                        "email-confirmation" -> {
                            // The payload id is passed as TOKEN, along with SHOW_SPLASH and the
                            // default tab. This is the only deep-link branch here that sends a
                            // token.
                            val intent = Intent(this, MainActivity::class.java)
                                .putExtra("DESTINATION", MainTab.DEFAULT)
                                .putExtra("ACTION", LaunchEvent.SHOW_SPLASH)
                                .putExtra("FILTER", null as Parcelable?)
                                .putExtra("TOKEN", deepLink.id)
                            startActivity(intent)
                            finish()
                        }
                        "blog" -> {
                            // When online, the blog screen event is tracked and the blog URL from
                            // user settings opens in the web view. When offline, only a toast
                            // shows, and the finish() after the when still closes the splash.
                            if (isNetworkConnected()) {
                                Analytics.instance.trackEvent(AnalyticsEvent.SCREEN_BLOG)
                                ExternalAppLauncher.openWebView(this, "blog", UserDataManager.instance.userSettings.blogUrl, R.string.webview_blog_title)
                            } else
                                Toast.makeText(this, R.string.generic_error_unable_to_connect_to_internet_please_try_again_later, Toast.LENGTH_SHORT).show()
                        }
                        "item" -> {
                            // A non-empty id opens the item view as coming from a deep link,
                            // adding deeplink_id only when the payload has one. Offline gives a
                            // toast, and an empty id goes to the fallback launcher.
                            if (deepLink.id.isNotEmpty()) {
                                val itemName = deepLink.id
                                val deeplinkId = deepLink.deeplinkId

                                if (!isNetworkConnected()) {
                                    Toast.makeText(this, R.string.generic_error_unable_to_connect_to_internet_please_try_again_later, Toast.LENGTH_SHORT).show()
                                } else {
                                    val intent = Intent(this, ItemViewActivity::class.java)
                                    intent.putExtra("item_id", itemName)
                                    if (deeplinkId != null) {
                                        intent.putExtra("deeplink_id", deeplinkId)
                                    }
                                    intent.putExtra("resumePaymentFlow", false)
                                    intent.putExtra("isFromDeeplink", true)
                                    intent.putExtra("bucketId", null as String?)
                                    startActivityForResult(intent, 701)
                                    overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
                                }
                            } else {
                                ExternalAppLauncher.openFallback(this)
                            }
                        }
                        "store" -> {
                            if (deepLink.id.isNotEmpty()) {
                                val orderId = deepLink.id
                                val isFromDeepLink = true
                                val intent = Intent(this, StoreViewActivity::class.java)
                                intent.putExtra("store_id", orderId)
                                intent.putExtra("from_deeplink", isFromDeepLink)
                                startActivity(intent)
                            } else {
                                ExternalAppLauncher.openFallback(this)
                            }
                        }
                        "campaigncode" -> {
                            // The payload id is passed straight through as the voucher code, with
                            // no check for an empty value.
                            val intent = Intent(this, AddVoucherActivity::class.java)
                            intent.putExtra("code", deepLink.id)
                            startActivity(intent)
                            finish()
                        }
                        "how-it-works" -> {
                            // Opened with IS_FROM_SIGN_UP false because it was reached from a
                            // link, not from sign-up.
                            val intent = Intent(this, HowDoesItWorkActivity::class.java)
                                .putExtra("IS_FROM_SIGN_UP", false)
                            startActivity(intent)
                            overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
                        }
                        "contactus/order" -> {
                            // Both branches set the consumer support type, the bad-order reason
                            // and refundable. Only a non-empty id also sets orderId and
                            // hasOrderId. Example: id "" leaves both at the defaults of
                            // ContactUsEntryData.
                            val contactEntry = ContactUsEntryData()
                            val orderId: String? = if (deepLink.id.isNotEmpty()) {
                                deepLink.id
                            } else {
                                null
                            }
                            if (orderId != null) {
                                contactEntry.orderId = orderId
                                contactEntry.hasOrderId = true
                                contactEntry.supportType = ContactReasonOptions.CONSUMER
                                contactEntry.subType = ContactReason.BAD_ORDER_EXPERIENCE
                                contactEntry.isRefundable = true
                            } else {
                                contactEntry.supportType = ContactReasonOptions.CONSUMER
                                contactEntry.subType = ContactReason.BAD_ORDER_EXPERIENCE
                                contactEntry.isRefundable = true
                            }
                            val intent = Intent(this, ContactUsActivity::class.java)
                            intent.putExtra("entryData", contactEntry)
                            startActivityForResult(intent, 1000)
                            overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
                        }
                        "storesfilter" -> {
                            // Passes the payload's filter through unchanged, null included. Only a
                            // variant equal to "map" selects the MAP tab.
                            val filter: StoreFilter? = deepLink.filter
                            val tab = if ("map" == deepLink.variant) MainTab.MAP else MainTab.LIST
                            val intent = Intent(this, MainActivity::class.java)
                                .putExtra("DESTINATION", tab)
                                .putExtra("ACTION", LaunchEvent.NONE)
                                .putExtra("FILTER", filter)
                                .putExtra("TOKEN", null as String?)
                            startActivity(intent)
                            overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
                            finish()
                        }
                        "settings" -> {
                            // The "notifications" and "email" variants open notification settings
                            // without a custom transition. Every other variant opens the profile
                            // screen with a slide.
                            if (deepLink.variant == "notifications" || deepLink.variant == "email") {
                                startActivity(Intent(this, NotificationSettingsActivity::class.java))
                            } else {
                                startActivity(Intent(this, ProfileActivity::class.java))
                                overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
                            }
                        }
                        "storesdetails" -> {
                            // Handled exactly like "item". The payload id is opened in the item
                            // view as item_id, not in the store view.
                            if (deepLink.id.isNotEmpty()) {
                                val itemName = deepLink.id
                                val deeplinkId = deepLink.deeplinkId

                                if (!isNetworkConnected()) {
                                    Toast.makeText(this, R.string.generic_error_unable_to_connect_to_internet_please_try_again_later, Toast.LENGTH_SHORT).show()
                                } else {
                                    val intent = Intent(this, ItemViewActivity::class.java)
                                    intent.putExtra("item_id", itemName)
                                    if (deeplinkId != null) {
                                        intent.putExtra("deeplink_id", deeplinkId)
                                    }
                                    intent.putExtra("resumePaymentFlow", false)
                                    intent.putExtra("isFromDeeplink", true)
                                    intent.putExtra("bucketId", null as String?)
                                    startActivityForResult(intent, 701)
                                    overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
                                }
                            } else {
                                ExternalAppLauncher.openFallback(this)
                            }
                        }
                        else -> openMainScreen()
                    }
                } else {
                    openMainScreen()
                }
                // Runs after every deep-link branch, including those that only show a toast or
                // open a screen without finishing, so every deep-link launch closes the splash.
                finish()
            } else openMainScreen()
        } else routeToLanding()
    }

    /**
     * Reloads the app settings and, for a signed-in user, the user's data in the background; a
     * failed load keeps the stored data.
     */
    fun fetchUserData(notificationsEnabled: Boolean) {
        // Runs in this activity's main-dispatcher scope without waiting. runCatching captures any
        // exception thrown by refreshStartupData, so a failed refresh neither crashes the app nor
        // holds up the routing that follows the call.
        launch { runCatching { userService.refreshStartupData(notificationsEnabled) } }
    }

    /**
     * Default target for most fallbacks: the default tab, the SHOW_SPLASH action, and no filter or
     * token. The splash finishes so Back does not return to it.
     */
    fun openMainScreen() {
        val intent = Intent(this, MainActivity::class.java)
            .putExtra("DESTINATION", MainTab.DEFAULT)
            .putExtra("ACTION", LaunchEvent.SHOW_SPLASH)
            .putExtra("FILTER", null as Parcelable?)
            .putExtra("TOKEN", null as String?)
        startActivity(intent)
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the user service's job once the activity is destroyed.
        userService.job.cancel()
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, not only the first. The listener runs on the main thread because
        // of TaskExecutors.MAIN_THREAD. Only an immediate update that is already in progress is
        // picked up again, and request code 1100 routes its result to onActivityResult. Any other
        // availability state leaves routing untouched.
        updateManager.appUpdateInfo.addOnSuccessListener(TaskExecutors.MAIN_THREAD) { appUpdateInfo ->
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                updateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, this, 1100)
            }
        }
    }

}
