/*
 * Walks a user through the access screens under Robolectric, tapping buttons the way a person
 * would. It covers signing up with a mailed code, picking a country, logging out, logging back in
 * with a mailed link, refreshing an expired token, a partner's web sign-in, the onboarding variant
 * and two third-party providers. Each step builds the next activity from the intent the previous
 * one started. That intent is found by polling the application's shadow while the main looper runs
 * in 50 ms slices and real time passes for the server's replies. The helpers build on each other,
 * from landing to emailScreen to submit to signUpWithCode, and every click goes through tap, which
 * waits past the one-second tap guard.
 */
package com.app.tgtg.activities.access

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.net.Uri
import android.telephony.TelephonyManager
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.ListView
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import app.analytics.store.FeatureFlags
import app.api.ApiClient
import app.api.StandInTest
import app.auth.TokenUtil
import app.biodata.UserDataManager
import app.webview.WebViewNavigationClient
import com.app.tgtg.R
import com.app.tgtg.activities.SplashActivity
import com.app.tgtg.activities.access.landing.LandingActivity
import com.app.tgtg.activities.access.onboarding.OnboardingActivity
import com.facebook.AccessToken
import com.facebook.FacebookActivity
import com.facebook.FacebookSdk
import com.app.tgtg.activities.deeplink.DeepLinkActivity
import com.app.tgtg.activities.locationpicker.LocationPickerActivity
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.optin.OptInActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.AccountDetailsActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.ProfileActivity
import com.app.tgtg.activities.webview.WebViewActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/** Signing up, logging out and in again through the access screens, as a user taps them. */
@RunWith(RobolectricTestRunner::class)
class AccessTest : StandInTest() {
    /**
     * A getter, so each use reads the current test's application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** The device is in Denmark and can give its location, so a signed-in user goes on to the main screen. */
    @Before
    fun deviceInDenmarkWithLocation() {
        // The network country sets the preselected country, which is why the terms and options
        // screens wait for "Denmark".
        shadowOf(app.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).setNetworkCountryIso("dk")
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
    }

    /**
     * idleFor moves the main looper's clock forward by ms and runs whatever falls due, so delayed
     * posts fire without waiting in real time.
     */
    private fun idle(ms: Long = 50) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Waits for what the server's answer brings about. */
    private fun await(done: () -> Boolean) {
        // The wait is bounded by real time rather than looper time, because the server answers on
        // other threads. The final assert fails the test if the condition is still false after ten
        // seconds.
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) { idle(); Thread.sleep(20) }
        assertTrue(done())
    }

    /** The next screen the app starts, waiting for the server's answer where there is one. */
    private fun next(): Intent {
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            idle()
            // nextStartedActivity removes the intent it returns, so each call yields a later
            // start, and an intent read here cannot be read again elsewhere.
            shadowOf(app).nextStartedActivity?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("no screen was started")
    }

    /**
     * By default this waits for the next start. Passing an intent skips that wait. Either way, the
     * class must match before the activity is run to resumed.
     */
    private fun <T : Activity> open(type: Class<T>, intent: Intent = next()): T {
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** A tap, a moment after the last one (the app's buttons drop taps closer than a second). */
    private fun tap(view: View) {
        // Moving the looper clock 1100 ms forward clears the one-second guard, which otherwise
        // would drop the click. Asserting that the view is enabled first makes a screen still
        // waiting for input fail here, instead of ignoring the tap without a sign.
        idle(1100)
        assertTrue(view.isEnabled)
        view.performClick()
        idle()
    }

    private fun Activity.tap(id: Int) = tap(findViewById<View>(id))
    private fun Activity.type(id: Int, text: String?) = findViewById<TextView>(id).setText(text)

    /** The landing screen as the launcher's splash screen routes a signed-out user to it. */
    private fun landing(): LandingActivity {
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        Robolectric.buildActivity(SplashActivity::class.java, launch).setup()
        // The splash's routing is picked up by open, which waits for the next start.
        return open(LandingActivity::class.java)
    }

    /** From the landing screen to the e-mail screen: get started, then by e-mail. */
    private fun emailScreen(): EmailAccessActivity {
        val landing = landing()
        landing.tap(R.id.btnStart)
        val options = open(SignUpOptionsActivity::class.java)
        options.tap(R.id.btnEmail)
        return open(EmailAccessActivity::class.java)
    }

    /** Types the address and asks to go on; the server answers with the code screen or the terms. */
    private fun EmailAccessActivity.submit(email: String) {
        type(R.id.emailInput, email)
        // The e-mail screen has its own mail-consent box, ticked before the sign-up button is
        // tapped.
        tap(R.id.cbMailConsent)
        tap(R.id.btnSignup)
    }

    /** A new address through the terms screen (Denmark preselected, or [country] picked from its list) and the mailed code. */
    private fun signUpWithCode(email: String, country: String? = null) {
        // A new address makes the server answer with the terms screen rather than the code screen.
        emailScreen().submit(email)

        val terms = open(TermsAccessActivity::class.java)
        // The country field is filled asynchronously, so it is awaited before anything on the
        // screen is touched.
        await { terms.findViewById<TextView>(R.id.tvCountry).text == "Denmark" }
        if (country != null) {
            terms.tap(R.id.tvCountry)
            val list = shadowOf(app).latestPopupWindow.contentView.findViewById<ListView>(R.id.countryList)
            // Finds the index of the row whose item equals the country name and clicks it as the
            // list would. first() throws if no row matches.
            list.performItemClick(null, (0 until list.count).first { list.getItemAtPosition(it) == country }, 0L)
            assertEquals(country, terms.findViewById<TextView>(R.id.tvCountry).text)
        }
        terms.tap(R.id.cbMailConsent)
        terms.tap(R.id.cbTerms)
        terms.tap(R.id.btnContinue)

        val code = open(EmailCodeAccessActivity::class.java)
        // lastPin reads the code the server mailed to that address.
        code.type(R.id.codeInput, server.lastPin(email))
        code.tap(R.id.btnContinue)
    }

    @Test
    fun aNewUserSignsUpWithTheMailedCodeAndLandsOnTheMainScreen() {
        signUpWithCode("ann@example.com")

        open(MainActivity::class.java)
        assertTrue(UserDataManager.instance.isLoggedIn())
        assertEquals("ann@example.com", UserDataManager.instance.user.email)
        // The e-mail is checked both in the locally stored user and in the server's copy.
        assertEquals("ann@example.com", runBlocking { ApiClient.getInstance().api.getUser() }.email)
    }

    @Test
    fun aNewUserInACountryThatAsksForTheNewsletterIsAskedAfterSigningUp() {
        signUpWithCode("eve@example.com", "Sweden")

        // Picking Sweden instead of Denmark puts the opt-in screen after the code. Its positive
        // button accepts the newsletter, as the server's newsletterOptIn shows below.
        open(OptInActivity::class.java).tap(R.id.btnPositive)
        // A new user has picked no location yet, so the opt-in goes on to the picker's onboarding.
        val picker = next()
        assertEquals(LocationPickerActivity::class.java.name, picker.component!!.className)
        assertTrue(picker.getBooleanExtra("IS_ONBOARDING", false))
        assertTrue(runBlocking { ApiClient.getInstance().api.getUser() }.newsletterOptIn)
    }

    @Test
    fun logoutFromTheProfileScreenEndsTheSessionAndReturnsToLanding() {
        signIn("bo@example.com")
        // The refresh token is kept from before logout so it can be offered again afterwards.
        val refreshToken = UserDataManager.instance.getRefreshToken()

        val account = Robolectric.buildActivity(AccountDetailsActivity::class.java).setup().get()
        account.tap(R.id.miMyProfile)
        val profile = open(ProfileActivity::class.java)
        profile.tap(R.id.miLogout)
        // Logging out asks for confirmation in a popup, whose positive button is tapped here.
        tap(shadowOf(app).latestPopupWindow.contentView.findViewById(R.id.btnPositive))

        val landing = next()
        assertEquals(LandingActivity::class.java.name, landing.component!!.className)
        assertTrue(landing.getBooleanExtra("fromLogout", false))
        assertFalse(UserDataManager.instance.isLoggedIn())
        // Puts the old refresh token back as the only stored token and asks for a refresh. A false
        // result shows the server stopped accepting it at logout.
        UserDataManager.instance.saveTokens(null, refreshToken, null)
        assertFalse(runBlocking { TokenUtil.refreshToken() })
    }

    @Test
    fun aKnownUserGivesAWrongCodeThenLogsInWithTheMailedLink() {
        // The address is registered on the server, then the local session is dropped. The server
        // now knows the address, so submitting it leads to the code screen instead of the terms.
        signUp("cy@example.com")
        UserDataManager.instance.clearUser()

        emailScreen().submit("cy@example.com")
        val code = open(EmailCodeAccessActivity::class.java)
        // A code other than the mailed one is rejected with a toast and leaves no session.
        code.type(R.id.codeInput, "000000")
        code.tap(R.id.btnContinue)
        await { ShadowToast.getLatestToast() != null }
        assertEquals(app.getString(R.string.email_login_code_error), ShadowToast.getTextOfLatestToast())
        assertFalse(UserDataManager.instance.isLoggedIn())

        val link = Uri.parse(server.loginLinkUri("cy@example.com"))
        // The mailed link goes through DeepLinkActivity, which starts the splash. The splash's
        // next start follows the sign-in.
        Robolectric.buildActivity(DeepLinkActivity::class.java, Intent(Intent.ACTION_VIEW, link)).setup()
        open(SplashActivity::class.java)
        val after = next()
        assertTrue(UserDataManager.instance.isLoggedIn())
        assertEquals("cy@example.com", UserDataManager.instance.user.email)
        // Either screen passes, because a user without a chosen location may be sent to the picker
        // first. The message argument shows the actual class when neither matches.
        assertTrue(after.component!!.className, after.component!!.className in listOf(MainActivity::class.java.name, LocationPickerActivity::class.java.name))
    }

    @Test
    fun anExpiredAccessTokenIsRefreshedWhenTheAppStarts() {
        // Tokens from this sign-in live one second. The lifetime is raised again before the
        // refresh so the new token stays valid for the rest of the test, and the 2100 ms real
        // sleep passes the one-second expiry with margin.
        server.accessTokenTtlSeconds = 1
        val expired = signIn("dee@example.com")
        server.accessTokenTtlSeconds = 3600
        Thread.sleep(2100)

        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        Robolectric.buildActivity(SplashActivity::class.java, launch).setup()
        open(MainActivity::class.java)
        // The token changes only after the refresh completes, so the test waits for it to differ
        // from the one signIn returned.
        await { UserDataManager.instance.getAccessToken() != expired }
        assertEquals("dee@example.com", runBlocking { ApiClient.getInstance().api.getUser() }.email)
    }

    @Test
    fun aStorePartnerSignsInOnThePartnerPageAndComesBackThroughThePartnerLink() {
        server.addPartner("shop@example.com")
        emailScreen().submit("shop@example.com")
        // A partner's address makes the e-mail screen open a web view instead of a code screen.
        val page = open(WebViewActivity::class.java)

        // The partner page signs the partner in and sends the web view on to the app's redirect link.
        val web = URL(page.intent.getStringExtra("URL")).openConnection() as HttpURLConnection
        web.instanceFollowRedirects = false
        // Handing that link to the app's navigation client does what a web view would do; the
        // activity the client starts is read below.
        WebViewNavigationClient(page).shouldOverrideUrlLoading(WebView(page), web.getHeaderField("Location"))
        val link = next()
        // resolveActivity checks that the manifest routes that intent to DeepLinkActivity.
        assertEquals(DeepLinkActivity::class.java.name, app.packageManager.resolveActivity(link, 0)!!.activityInfo.name)
        Robolectric.buildActivity(DeepLinkActivity::class.java, link).setup()

        open(MainActivity::class.java)
        assertEquals("shop@example.com", runBlocking { ApiClient.getInstance().api.getUser() }.email)
    }

    @Test
    fun landingVariantBOpensTheOnboardingWhichPages() {
        // Remote config outlives the test, so the flag is reset in finally even when an assertion
        // fails. This keeps other tests on the default landing.
        FeatureFlags.remoteConfig.setValue("Landing_Variant", "B")
        try {
            landing().tap(R.id.btnStart)
            val onboarding = open(OnboardingActivity::class.java)
            val pager = onboarding.findViewById<ViewPager2>(R.id.onboardingViewPager)
            // The pager starts on the first page, and each Next tap moves it on by exactly one
            // page.
            assertEquals(0, pager.currentItem)
            listOf(R.id.btnSkip, R.id.btnBack, R.id.btnNext, R.id.btnGotIt).forEach { assertTrue(onboarding.findViewById<TextView>(it).text.isNotEmpty()) }
            onboarding.tap(R.id.btnNext)
            assertEquals(1, pager.currentItem)
        } finally {
            FeatureFlags.remoteConfig.setValue("Landing_Variant", null)
        }
    }

    /** Landing -> Get started -> the provider's button, then the country (Denmark), mail consent and terms, and Continue. */
    private fun continueWith(provider: Int): SignUpOptionsActivity {
        landing().tap(R.id.btnStart)
        val options = open(SignUpOptionsActivity::class.java)
        options.tap(provider)
        // The country is preselected asynchronously, so it is awaited before the boxes are ticked.
        await { options.findViewById<TextView>(R.id.tvCountry).text == "Denmark" }
        options.tap(R.id.cbMailConsent)
        options.tap(R.id.cbTerms)
        options.tap(R.id.btnContinue)
        return options
    }

    @Test
    fun facebookSignInSignsAKnownUserInThroughTheApp() {
        // startProviders comes from the base class and is needed before the provider sign-ins
        // here.
        startProviders()
        signUp("fay@example.com")
        // The account exists on the server, but the app is signed out locally.
        UserDataManager.instance.clearUser()
        val options = continueWith(R.id.btnFacebook)
        // Tapping the provider button starts the SDK's own activity. The test checks it was
        // started but does not run it.
        assertEquals(FacebookActivity::class.java.name, next().component!!.className)

        // Standing in for Facebook's sign-in: the account's token becomes the current one and the
        // app's listener gets the result, as the helper hands it on.
        val token = server.issueProviderToken("FACEBOOK", "fay@example.com")
        AccessToken.setCurrentAccessToken(AccessToken(token, FacebookSdk.getApplicationId(), "fb-fay", null, null, null, null, null, null, null))
        // The listener is reached through the view model, so the tap above must have set it; the
        // !! operators fail the test otherwise.
        options.viewModel.facebookLogin!!.listener!!.onSuccess(token, "fay@example.com", "Fay")
        await { UserDataManager.instance.isLoggedIn() }
        assertEquals("fay@example.com", UserDataManager.instance.user.email)
    }

    @Test
    fun googleSignInSignsANewUserUpInTheChosenCountry() {
        val options = continueWith(R.id.btnGoogle)
        // Components are compared rather than whole intents, so it is enough that the started
        // intent targets the sign-in client's activity.
        assertEquals(options.viewModel.googleLogin!!.signInClient.signInIntent.component, next().component)

        // Standing in for Google's sign-in: the app's listener gets the account's token, as the helper hands it on.
        val token = server.issueProviderToken("GOOGLE", "ida@example.com")
        options.viewModel.googleLogin!!.listener!!.onSuccess(token, "ida@example.com", "Ida")
        open(MainActivity::class.java)
        assertEquals("ida@example.com", UserDataManager.instance.user.email)
        // The new user's country is the one preselected from the dk network, stored as the ISO
        // code DK.
        assertEquals("DK", runBlocking { ApiClient.getInstance().api.getUser() }.countryIso)
    }
}
