/*
 * Drives the account screens under Robolectric as a signed-in user would, and checks each result
 * against the server from StandInTest (through the same ApiClient and UserDataManager the app
 * uses) and against what that server recorded. Navigation is followed one screen at a time.
 * tapInto clicks, takes the next intent the shadow application recorded, asserts its target class
 * and builds that activity. waitFor bridges to server answers that arrive on other threads by
 * advancing the main looper until a condition holds. Because nextStartedActivity hands out
 * recorded starts oldest first, a start that is never read is returned to a later tapInto instead.
 */
package com.app.tgtg.activities.tabmorestuff.accountdetails

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.app.tgtg.activities.webview.WebViewActivity
import androidx.core.view.children
import app.auth.MainTab
import com.app.tgtg.activities.SplashActivity
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.api.ApiClient
import app.api.StandInTest
import app.biodata.AppSettings
import app.biodata.UserDataManager
import com.app.tgtg.R
import app.services.user.UserService
import androidx.appcompat.widget.SwitchCompat
import android.widget.ListView
import com.app.tgtg.activities.access.landing.LandingActivity
import com.app.tgtg.activities.howdoesitwork.HowDoesItWorkActivity
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.customview.BottomFadingScrollView
import com.app.tgtg.activities.storesignup.StoreSignupActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.notificationsettings.NotificationSettingsActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.trackingconsent.TrackingConsentActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.trackingconsent.TrackingConsentDetailActivity
import com.app.tgtg.model.remote.user.requests.SelfOnboardRequest
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.app.tgtg.model.remote.order.Authorization
import com.app.tgtg.model.remote.order.AuthorizationPayload
import com.app.tgtg.model.remote.order.request.CreateOrderRequest
import com.app.tgtg.model.remote.order.request.CreatePaymentRequest
import requests.RequestFactory
import com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.PaymentDetailActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.vouchers.addvoucher.AddVoucherActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.vouchers.voucherdetail.VoucherDetailActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.ProfileActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.edit.EditDataActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.PrivacyActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.alviza.AlviZaActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import com.google.firebase.provider.FirebaseInitProvider
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import java.time.Duration

/** The account hub's jobs, through its screens as a signed-in user taps them. */
@RunWith(RobolectricTestRunner::class)
class AccountTest : StandInTest() {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Read anew on each use, so every call goes to whatever ApiClient.getInstance() returns at
     * that moment.
     */
    private val api get() = ApiClient.getInstance().api

    /**
     * Runs only the main-looper tasks already due, without moving the looper's clock.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper until the condition holds (server answers arrive on other threads). */
    private fun waitFor(condition: () -> Boolean) = waitFor({ "" }, condition)

    /**
     * Each pass moves the looper clock 50 ms and sleeps 10 ms of real time so other threads can
     * post. The deadline is 10 s of wall time, so about a thousand passes at most. After a final
     * idle, the condition is checked once more. A wait that timed out, or a condition that turned
     * false after that idle, fails with the state text and the latest toast.
     */
    private fun waitFor(state: () -> String, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
        idle()
        assertTrue(state() + " / toast: " + ShadowToast.getTextOfLatestToast(), condition())
    }

    /**
     * The default intent targets the activity's own class. setup() takes it through create, start
     * and resume, and makes it visible.
     */
    private fun <T : Activity> open(type: Class<T>, intent: Intent = Intent(app, type)): T =
        Robolectric.buildActivity(type, intent).setup().get()

    /** A tap, a second after the last one (the app's buttons drop taps closer than that). */
    private fun tap(view: View) {
        // Two seconds of looper time clears the one-second gap. It also runs any delayed tasks
        // that fell due in the meantime.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        view.performClick()
        idle()
    }

    private fun tap(activity: Activity, id: Int) = tap(activity.findViewById<View>(id))

    /** Taps the view, then opens the screen the app started from it. */
    private fun <T : Activity> tapInto(from: Activity, id: Int, type: Class<T>): T {
        tap(from, id)
        // If the tap started nothing this is null, and reading its component throws.
        val next = shadowOf(app).nextStartedActivity
        assertEquals(type.name, next.component!!.className)
        return open(type, next)
    }

    /** Taps the positive button of the confirmation popup the screen shows. */
    /** The main screen, as the launcher's splash screen routes a signed-in user to it. */
    private fun mainFromLauncher(): MainActivity {
        // The splash screen routes from the launcher intent. The intent it starts is then used to
        // build the main screen itself.
        Robolectric.buildActivity(SplashActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()
        idle()
        return open(MainActivity::class.java, shadowOf(app).nextStartedActivity)
    }

    /**
     * Takes the most recently shown popup window. With no popup shown there is no content view to
     * search, and the call fails.
     */
    private fun confirmPopup() = tap(shadowOf(app).latestPopupWindow.contentView.findViewById(R.id.btnPositive))

    /**
     * Always opens a fresh account screen and taps into the profile from it, so each call returns
     * a new ProfileActivity.
     */
    private fun profile(): ProfileActivity =
        tapInto(open(AccountDetailsActivity::class.java), R.id.miMyProfile, ProfileActivity::class.java)

    private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()
    private fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()

    @Test
    fun anInvalidEmailShowsTheErrorAndIsNotSent() {
        signIn("ida@example.com")
        val edit = tapInto(profile(), R.id.miEmail, EditDataActivity::class.java)
        edit.findViewById<EditText>(R.id.nameInput).setText("not-an-email")
        tap(edit, R.id.btnSave)

        // The error is shown on the screen, and the server still holds the original email, so
        // nothing was sent.
        assertEquals(View.VISIBLE, edit.findViewById<View>(R.id.errorView).visibility)
        assertEquals(app.getString(R.string.edit_data_error_invalid_email), text(edit, R.id.errorView))
        assertEquals("ida@example.com", runBlocking { api.getUser() }.email)
    }

    /**
     * Goes account, then payments, then add voucher, and taps continue without waiting. Callers
     * wait for either the error or the screen finishing.
     */
    private fun addVoucher(code: String): AddVoucherActivity {
        val payments = tapInto(open(AccountDetailsActivity::class.java), R.id.miPaymentMethods, PaymentDetailActivity::class.java)
        val add = tapInto(payments, R.id.clAddVoucher, AddVoucherActivity::class.java)
        add.findViewById<EditText>(R.id.textField).setText(code)
        tap(add, R.id.btnContinue)
        return add
    }

    @Test
    fun aWrongVoucherCodeShowsTheError() {
        signIn("jo@example.com")
        val add = addVoucher("NOSUCHCODE")
        waitFor { add.findViewById<View>(R.id.tvError).visibility == View.VISIBLE }
        assertEquals(app.getString(R.string.voucher_add_error_invalid_voucher), text(add, R.id.tvError))
        // A rejected code keeps the add screen open.
        assertFalse(add.isFinishing)
    }

    @Test
    fun aKnownVoucherCodeIsAddedAndShownInItsDetailAndTheList() {
        signIn("kim@example.com")
        val add = addVoucher("WELCOME5")
        // On success the add screen finishes and starts the voucher's detail screen. Its title
        // only appears once the voucher is fetched.
        waitFor { add.isFinishing }
        val detail = shadowOf(app).nextStartedActivity
        assertEquals(VoucherDetailActivity::class.java.name, detail.component!!.className)
        val shown = open(VoucherDetailActivity::class.java, detail)
        waitFor { text(shown, R.id.tvVoucherTitle) == "Welcome voucher" }

        // A new payments screen loads the vouchers again, so one added voucher must show as
        // exactly one row.
        val payments = tapInto(open(AccountDetailsActivity::class.java), R.id.miPaymentMethods, PaymentDetailActivity::class.java)
        val list = payments.findViewById<RecyclerView>(R.id.rvActiveVouchers)
        waitFor { list.adapter!!.itemCount == 1 }
    }

    @Test
    fun thePaymentDetailsListTheUsersVouchers() {
        signIn("val@example.com")
        for (code in listOf("WELCOME5", "FRIEND2")) {
            val add = addVoucher(code)
            waitFor { add.isFinishing }
            // Each accepted code leaves a recorded detail-screen start. Clearing them lets the
            // payments tapInto below read its own intent, not a leftover one.
            shadowOf(app).clearNextStartedActivities()
        }
        val payments = tapInto(open(AccountDetailsActivity::class.java), R.id.miPaymentMethods, PaymentDetailActivity::class.java)
        val list = payments.findViewById<RecyclerView>(R.id.rvActiveVouchers)
        waitFor { list.visibility == View.VISIBLE && list.adapter!!.itemCount == 2 }
    }

    private fun privacyAction(row: Int): AlviZaActivity {
        // Android creates the manifest's providers at start; Firebase (the device's push token) sets itself up in one.
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.app.tgtg.firebaseinitprovider")
        // Profile, then privacy, then the chosen row's action screen, then its OK button and the
        // confirmation popup. The server call follows from that confirmation.
        val privacy = tapInto(profile(), R.id.miPrivacy, PrivacyActivity::class.java)
        val action = tapInto(privacy, row, AlviZaActivity::class.java)
        tap(action, R.id.btnOk)
        confirmPopup()
        return action
    }

    @Test
    fun askingForTheDataSendsItToTheAccountsEmail() {
        signIn("lea@example.com")
        val action = privacyAction(R.id.miExportData)
        waitFor { action.isFinishing }
        // The server must have recorded exactly one export, carrying the signed-in user's id.
        assertEquals(listOf("export" to UserDataManager.instance.getUser().userId), server.received.filter { it.first == "export" })
        assertEquals(1338, shadowOf(action).resultCode)
    }

    @Test
    fun deletingTheAccountLogsOutToTheLandingScreen() {
        signIn("max@example.com")
        // The id is read while still signed in; the last assertion checks it was a real one.
        val userId = UserDataManager.instance.getUser().userId
        val action = privacyAction(R.id.miDeleteAccount)
        waitFor { action.isFinishing }
        val landing = shadowOf(app).nextStartedActivity
        assertEquals(LandingActivity::class.java.name, landing.component!!.className)
        // The landing screen is told the account was deleted. The local session is ended, and the
        // server now refuses to return the user, which runCatching records as a failure.
        assertTrue(landing.getBooleanExtra("deleted", false))
        assertFalse(UserDataManager.instance.isLoggedIn())
        assertTrue(runCatching { runBlocking { api.getUser() } }.isFailure)
        assertFalse(userId.isNullOrEmpty())
    }

    @Test
    fun nameAndPhoneChangesComeBackWhenTheUserIsReloaded() {
        signIn("dan@example.com")
        // A copy taken before the edits lets the stored user be put back to its old values. The
        // new name and phone can then only come from the server.
        val before = UserDataManager.instance.getUser().copy()
        val profile = profile()
        val name = tapInto(profile, R.id.miName, EditDataActivity::class.java)
        name.findViewById<EditText>(R.id.nameInput).setText("Dana")
        tap(name, R.id.btnSave)
        waitFor { name.isFinishing }
        val phone = tapInto(profile, R.id.miPhoneNumber, EditDataActivity::class.java)
        phone.findViewById<EditText>(R.id.phonePrefix).setText("+44")
        phone.findViewById<EditText>(R.id.phoneNumber).setText("7400123456")
        tap(phone, R.id.btnSave)
        // The phone save waits with the error view's text as its failure message.
        waitFor({ phone.findViewById<TextView>(R.id.errorView).text.toString() }) { phone.isFinishing }

        // The stored user as it was, then reloaded from the server as the app's start does.
        UserDataManager.instance.setUser(before)
        // The reload pulls the user from the server over the restored old copy.
        runBlocking { UserService().refreshStartupData(false) }
        val name2 = profile().findViewById<View>(R.id.miName).findViewById<TextView>(R.id.tvSubTitle)
        assertEquals("Dana", name2.text.toString())
        // The phone edit screen is prefilled from the reloaded user, so its fields show the saved
        // prefix and number.
        val phone2 = tapInto(profile(), R.id.miPhoneNumber, EditDataActivity::class.java)
        assertEquals("+44", phone2.findViewById<EditText>(R.id.phonePrefix).text.toString())
        assertEquals("7400123456", phone2.findViewById<EditText>(R.id.phoneNumber).text.toString())
    }

    @Test
    fun trackingConsentGivenOnItsScreenReachesTheServer() {
        signIn("eve@example.com")
        val privacy = tapInto(profile(), R.id.miPrivacy, PrivacyActivity::class.java)
        val consent = tapInto(privacy, R.id.miTracking, TrackingConsentActivity::class.java)
        tap(consent, R.id.llOptions)
        // The technically necessary switch turned off: that category, not whether the question was answered.
        tap(consent, R.id.swAnalytics)
        tap(consent, R.id.btnSave)
        // Waits until the server holds the marketing consent. The necessary category must then be
        // off on the server, while the local user and the saved-settings flag also reflect the
        // save.
        waitFor { runBlocking { api.getUser() }.allowMarketingDataCollection }
        assertFalse(runBlocking { api.getUser() }.allowBasicDataCollection)
        assertTrue(UserDataManager.instance.getUser().allowMarketingDataCollection)
        assertTrue(AppSettings.trackingSettings.isSettingsSaved)
    }

    /**
     * The row's own title view, found inside the given row.
     */
    private fun title(activity: Activity, row: Int) = text(activity.findViewById<View>(row), R.id.tvMenuTitle)

    @Test
    fun theAccountProfileAndPrivacyRowsShowTheirTitlesAndTheUsersNameAndEmail() {
        signIn("ana@example.com")
        val account = open(AccountDetailsActivity::class.java)
        assertEquals(app.getString(R.string.payment_methods_toolbar_title), title(account, R.id.miPaymentMethods))
        val profile = tapInto(account, R.id.miMyProfile, ProfileActivity::class.java)
        assertEquals(app.getString(R.string.edit_data_email_title), title(profile, R.id.miEmail))
        val name = profile.findViewById<View>(R.id.miName).findViewById<TextView>(R.id.tvSubTitle)
        val email = profile.findViewById<View>(R.id.miEmail).findViewById<TextView>(R.id.tvSubTitle)
        // Widths above zero mean the rows have also been laid out, not only given text.
        waitFor { name.text.toString() == "Ann" && email.text.toString() == "ana@example.com" && name.width > 0 && email.width > 0 }
        val privacy = tapInto(profile, R.id.miPrivacy, PrivacyActivity::class.java)
        assertEquals(app.getString(R.string.privacy_delete_account_title), title(privacy, R.id.miDeleteAccount))
    }

    @Test
    fun theConsentScreenShowsItsLabelledSwitchesAndItsMarketingRowOpensTheDetail() {
        signIn("ola@example.com")
        val privacy = tapInto(profile(), R.id.miPrivacy, PrivacyActivity::class.java)
        val consent = tapInto(privacy, R.id.miTracking, TrackingConsentActivity::class.java)
        assertEquals(app.getString(R.string.privacy_tracking_consent_title), text(consent, R.id.tvTitle))
        assertEquals(app.getString(R.string.privacy_tracking_consent_marketing_header), text(consent, R.id.swMarketing))
        assertEquals(app.getString(R.string.privacy_tracking_consent_technically_necessary_header), text(consent, R.id.swAnalytics))
        // The marketing text row opens a detail screen titled with the marketing header.
        val detail = tapInto(consent, R.id.tvText5, TrackingConsentDetailActivity::class.java)
        assertEquals(app.getString(R.string.privacy_tracking_consent_marketing_header), text(detail, R.id.toolbarTitle))
    }

    @Test
    fun notificationChoicesReachTheServer() {
        signIn("fin@example.com")
        val user = UserDataManager.instance.getUser()
        // The starting values are read first, so each wait checks for a change rather than a fixed
        // value, whatever the account's defaults are.
        val push = user.wantsPushNotifications()
        val newsletter = user.wantsNewsletter()
        val settings = tapInto(profile(), R.id.miNotificationSettings, NotificationSettingsActivity::class.java)
        tap(settings, R.id.switchNewsletter)
        waitFor { runBlocking { api.getUser() }.wantsNewsletter() != newsletter }
        val pushSwitch = settings.findViewById<SwitchCompat>(R.id.switchPushNotifications)
        // The switch is marked pressed and clicked directly, as a finger would, without tap's
        // two-second gap. The popup it raises is then confirmed.
        pushSwitch.isPressed = true
        pushSwitch.performClick()
        idle()
        confirmPopup()
        waitFor { runBlocking { api.getUser() }.wantsPushNotifications() != push }
    }

    @Test
    fun aSavedCardIsDeletedFromThePaymentMethods() {
        signIn("cy@example.com")
        // With gatewayPays set, one order of item 101 paid with savePaymentMethod must leave
        // exactly one saved card, as the first assertion checks.
        server.gatewayPays = true
        runBlocking {
            val order = api.createOrder("101", CreateOrderRequest(1)).order!!
            api.createPayment(order.orderId, CreatePaymentRequest(Authorization(AuthorizationPayload(savePaymentMethod = true, payload = "{}"), "ADYEN")))
        }
        // Asks the server again on each call, keeping only saved card methods.
        fun savedCards() = runBlocking { api.getPaymentMethods(RequestFactory.paymentMethodsRequest()) }.paymentMethods
            .filter { it.providerType == "adyenSavedPaymentMethod" }
        assertEquals(1, savedCards().size)

        val payments = tapInto(open(AccountDetailsActivity::class.java), R.id.miPaymentMethods, PaymentDetailActivity::class.java)
        val cards = payments.findViewById<RecyclerView>(R.id.rvPaymentMethods)
        // The first card row exists only once the list has loaded and laid it out. Deleting it
        // must leave the server with no saved cards.
        waitFor { cards.findViewHolderForAdapterPosition(0) != null }
        tap(cards.findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.tvDelete))
        confirmPopup()
        waitFor { savedCards().isEmpty() }
    }

    @Test
    fun aBusinessSignsUpInTheChosenCountry() {
        signIn("shop@example.com")
        // The startup data is refreshed before the launcher runs, so the main screen starts with
        // the current user settings.
        runBlocking { UserService().refreshStartupData(false) }
        // From the launcher to the main screen, its More tab and the tab's business sign-up row.
        val main = mainFromLauncher()
        tap(main, R.id.item_more)
        val title = app.getString(R.string.more_stuff_menu_item_store_signup)
        // Finds the More tab's row by its localized title. first throws if no row has that title.
        tap(main.findViewById<ViewGroup>(R.id.container).children.first { text(it, R.id.tvMenuTitle) == title })
        val toSignup = shadowOf(app).nextStartedActivity
        assertEquals(StoreSignupActivity::class.java.name, toSignup.component!!.className)
        val signup = open(StoreSignupActivity::class.java, toSignup)
        tap(signup, R.id.tvCountry)
        // Picks the first entry of the country popup's list. The request recorded below must then
        // carry "DK".
        shadowOf(app).latestPopupWindow.contentView.findViewById<ListView>(R.id.countryList).performItemClick(null, 0, 0L)
        tap(signup, R.id.btnSubmit)
        waitFor { signup.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(signup).resultCode)
        assertTrue(server.received.any { it.first == "selfOnboard" && "\"DK\"" in it.second })
        // Onboarding leaves the user settings with a store URL ending in the user's own id.
        assertTrue(UserDataManager.instance.getUserSettings().myStoreUrl!!.endsWith("mystore/" + UserDataManager.instance.getUser().userId))
        // The main screen takes the result and opens again on the store's tab.
        shadowOf(main).receiveResult(toSignup, shadowOf(signup).resultCode, shadowOf(signup).resultIntent)
        // The main screen restarts itself with MY_STORE as its destination.
        assertEquals(MainTab.MY_STORE, shadowOf(app).nextStartedActivity.getSerializableExtra("DESTINATION"))
    }

    @Test
    fun aBusinessOpensTheAppOnItsMyStoreTabWithItsPage() {
        signIn("biz@example.com")
        // Onboarding is done through the API and then refreshed, so the launcher sees a business
        // user from the start.
        runBlocking { api.selfOnboard(SelfOnboardRequest("DK", "en")); UserService().refreshStartupData(false) }
        val main = mainFromLauncher()
        val bar = main.findViewById<BottomNavigationView>(R.id.bottomNavigationBar)
        waitFor { bar.selectedItemId == R.id.item_my_store }
        val url = UserDataManager.instance.getUserSettings().myStoreUrl!!
        // The web view loads the stored URL. A real HTTP request to that URL must answer 200 with
        // HTML.
        assertEquals(url, shadowOf(main.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
        val page = java.net.URL(url).openConnection() as java.net.HttpURLConnection
        assertEquals(200, page.responseCode)
        assertTrue(page.contentType.startsWith("text/html"))
    }

    // Android shows a resumed activity's window; Robolectric marks it shown only with native graphics,
    // and Lottie holds back a line's animation until its window is shown.
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theTutorialPagesThroughAsItIsScrolledAndContinues() {
        signIn("tia@example.com")
        // followLink turns the link into the intent that opens the tutorial.
        val tutorial = open(HowDoesItWorkActivity::class.java, followLink("app://how-it-works"))
        val scroll = tutorial.findViewById<BottomFadingScrollView>(R.id.scrollView)
        // Scrolled down a little at a time, and back up from the end, as each step comes into view.
        var by = 20
        // Each poll scrolls by `by`. When the scroll position doesn't move, at the bottom or the
        // top, the direction flips; for example +20 steps down until stuck, then -20 steps back
        // up. The wait ends when step 6 is reached.
        waitFor({ "step ${tutorial.currentStep}" }) {
            val y = scroll.scrollY
            scroll.scrollBy(0, by)
            // The frame drawn after a scroll tells the tree's scroll listeners; Robolectric draws no frames.
            ReflectionHelpers.callInstanceMethod<Unit>(scroll.viewTreeObserver, "dispatchOnScrollChanged")
            if (scroll.scrollY == y) by = -by
            tutorial.currentStep == 6
        }
        // The tutorial's last button leads on to the main screen.
        tap(tutorial, R.id.btnPositive)
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun termsBlogAndThePrivacyPolicyOpenTheirPages() {
        signIn("web@example.com")
        runBlocking { UserService().refreshStartupData(false) }
        val main = mainFromLauncher()
        tap(main, R.id.item_more)
        /** The page the web screen the app opened loads, as the server serves it. */
        fun page(): String {
            // Reads the next recorded start, which must be the web screen, and builds it. The URL
            // it loaded must be on the server, whose page text is then fetched.
            val next = shadowOf(app).nextStartedActivity
            assertEquals(WebViewActivity::class.java.name, next.component!!.className)
            val url = shadowOf(open(WebViewActivity::class.java, next).findViewById<WebView>(R.id.webView)).lastLoadedUrl
            assertTrue(url, url.startsWith(server.baseUrl))
            return java.net.URL(url).readText()
        }
        for (row in listOf(R.string.more_stuff_menu_item_terms, R.string.more_stuff_menu_item_blog)) {
            // Each row is found by its localized title, and its page must contain that title,
            // ignoring case.
            tap(main.findViewById<ViewGroup>(R.id.container).children.first { text(it, R.id.tvMenuTitle) == app.getString(row) })
            assertTrue(page().contains(app.getString(row), ignoreCase = true))
        }
        // The privacy link on the privacy screen must open a page mentioning privacy.
        tap(tapInto(profile(), R.id.miPrivacy, PrivacyActivity::class.java), R.id.miPrivacyLink)
        assertTrue(page().contains("privacy", ignoreCase = true))
        // A link that already asks for the app's page layout is loaded as it is.
        val given = server.baseUrl + "terms?webview=1"
        val web = open(WebViewActivity::class.java, Intent(app, WebViewActivity::class.java).putExtra("URL", given))
        // The given URL must be the one loaded, unchanged.
        assertEquals(given, shadowOf(web.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
    }
}
