package com.app.tgtg.activities

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import app.biodata.AppSettings
import com.app.tgtg.R
import welrinia.WelriNiaFragment
import app.api.ApiClient
import app.api.StandInTest
import app.biodata.UserDataManager
import kotlinx.coroutines.runBlocking
import io.reactivex.subjects.BehaviorSubject
import com.app.tgtg.MainApplication
import com.app.tgtg.activities.access.landing.LandingActivity
import com.app.tgtg.activities.deeplink.DeepLinkActivity
import com.app.tgtg.activities.deeplink.TrackDeepLinkActivity
import com.app.tgtg.activities.main.MainActivity
import app.auth.MainTab
import com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.vouchers.addvoucher.AddVoucherActivity
import com.app.tgtg.activities.tabmorestuff.contactus.ContactUsActivity
import com.app.tgtg.activities.tabmorestuff.contactus.model.ContactUsEntryData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The app's start: the manifest's application and launcher, then the splash screen's routing. */
@RunWith(RobolectricTestRunner::class)
class StartTest : StandInTest() {
    /**
     * A getter, so every use reads the application Robolectric holds for the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Checks that the application class and the launcher are the manifest's, runs the splash
     * screen's setup and returns the intent it started; that is null if nothing was started, so
     * callers dereference it with !!.
     */
    private fun launchAndFollow(): Intent {
        assertTrue(app is MainApplication)
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(SplashActivity::class.java.name, launch.component!!.className)
        Robolectric.buildActivity(SplashActivity::class.java, launch).setup()
        // Drains the work queued on the main looper, so a start queued there is recorded before
        // nextStartedActivity reads it.
        ShadowLooper.idleMainLooper()
        return shadowOf(app).nextStartedActivity
    }

    @Test
    fun newUserIsRoutedToLanding() {
        // No user is held after setup, so the splash screen routes to landing; building
        // LandingActivity checks that it starts from that intent.
        val next = launchAndFollow()
        assertEquals(LandingActivity::class.java.name, next.component!!.className)
        Robolectric.buildActivity(LandingActivity::class.java, next).setup()
    }

    @Test
    fun signedInUserIsRoutedToTheMainScreen() {
        signIn("ann@example.com")
        val next = launchAndFollow()
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        // Idling after setup lets the fragment transactions commit, so the check below sees the
        // attached fragments.
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        ShadowLooper.idleMainLooper()
        assertTrue(main.supportFragmentManager.fragments.isNotEmpty())
    }

    @Test
    fun aNotificationForFavouritesOpensTheMainScreenOnThatTab() {
        signIn("ann@example.com")
        // The "destination" extra "favourites" must come out as MainTab.FAVOURITES under the main
        // screen's "DESTINATION" extra.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!.putExtra("destination", "favourites")
        Robolectric.buildActivity(SplashActivity::class.java, launch).setup()
        ShadowLooper.idleMainLooper()
        val next = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertEquals(MainTab.FAVOURITES, next.getSerializableExtra("DESTINATION"))
    }

    @Test
    fun campaignCodeLinkOpensAddVoucherWithTheCode() {
        signIn("ann@example.com")
        // The link's id parameter, SPRING, has to reach AddVoucherActivity as its "code" extra.
        val next = followLink("app://campaigncode?id=SPRING")
        assertEquals(AddVoucherActivity::class.java.name, next.component!!.className)
        assertEquals("SPRING", next.getStringExtra("code"))
    }

    @Test
    fun verifyEmailLinkConfirmsTheEmailOnlyWithTheMailedToken() {
        signIn("ann@example.com")
        // Set by each call of openMainScreenWith, so after the second call it holds the screen
        // opened with the valid token.
        var main: MainActivity? = null
        /** Follows the link to the main screen and returns the title of the dialog it then shows. */
        fun openMainScreenWith(token: String): CharSequence {
            val next = followLink("app://email-confirmation?id=$token")
            assertEquals(MainActivity::class.java.name, next.component!!.className)
            assertEquals(token, next.getStringExtra("TOKEN"))
            // The popup seen before the screen is built; the loop below waits, 50 ms at a time for
            // up to 10 s, for a newer one.
            val before = shadowOf(app).latestPopupWindow
            main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
            val until = System.currentTimeMillis() + 10_000
            while (shadowOf(app).latestPopupWindow === before && System.currentTimeMillis() < until) {
                ShadowLooper.idleMainLooper(); Thread.sleep(50)
            }
            return shadowOf(app).latestPopupWindow.contentView.findViewById<TextView>(R.id.tvTitle).text
        }
        // The made-up token comes first and must give the error title; the server's mailed token
        // must then give the success title and mark the e-mail verified.
        assertEquals(app.getString(R.string.verify_email_title_error), openMainScreenWith("made-up-token"))
        assertEquals(app.getString(R.string.verify_email_title), openMainScreenWith(server.verifyToken("ann@example.com")!!))
        assertTrue(runBlocking { ApiClient.getInstance().api.getUserSettings() }.isUserEmailVerified)
        // The dialog's button hides the verify banner; each frame of that moves the feed through one subscription to the window insets.
        val insets = main!!.activityEvents() as BehaviorSubject<*>
        // Reached by reflection; comparing the count before the tap with the count after the
        // banner hides checks that hiding it leaves no subscription behind.
        val subscriberCount = BehaviorSubject::class.java.getDeclaredMethod("subscriberCount").apply { isAccessible = true }
        // A user takes a moment before tapping (buttons ignore taps within a second of the last).
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS)
        val before = subscriberCount.invoke(insets)
        shadowOf(app).latestPopupWindow.contentView.findViewById<View>(R.id.btnPositive).performClick()
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS)
        assertEquals(View.GONE, main!!.findViewById<View>(R.id.verifyEmailBanner).visibility)
        assertEquals(before, subscriberCount.invoke(insets))
    }

    @Test
    fun outsideLinksReachTheAppAndAnOrderSupportLinkOpensContactUsAboutThatOrder() {
        signIn("ann@example.com")
        // Asks the package manager which activity takes a browsable VIEW intent for the link; null
        // when none matches.
        fun handler(link: String) = app.packageManager.resolveActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE), 0)?.activityInfo?.name
        // The https share link goes to TrackDeepLinkActivity, while the custom-scheme link goes to
        // DeepLinkActivity.
        assertEquals(TrackDeepLinkActivity::class.java.name, handler("https://share.example/item/101/"))
        assertEquals(DeepLinkActivity::class.java.name, handler("exampleapp://contactus/order?id=o-5"))

        val next = followLink("exampleapp://contactus/order?id=o-5")
        assertEquals(ContactUsActivity::class.java.name, next.component!!.className)
        // The order id in the link's id parameter must arrive inside the ContactUsEntryData extra.
        assertEquals("o-5", next.getParcelableExtra<ContactUsEntryData>("entryData")!!.orderId)
    }

    /** A signed-in user in Denmark starts the app, flips the dialog's switches labelled [switches] and answers with [button]; returns the server's copy of the user once it holds the answer. */
    private fun answerConsentAtStart(button: Int, vararg switches: Int): com.app.tgtg.model.remote.UserData {
        signIn("ann@example.com")
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        ShadowLooper.idleMainLooper()
        // The cast throws if no fragment carries this tag, so a missing dialog fails the test
        // here.
        val dialog = splash.supportFragmentManager.findFragmentByTag("Cookies Fragment") as WelriNiaFragment
        val texts = listOf(R.id.tvTrackingConsentDesc, R.id.tvMandatoryCookies, R.id.tvOptionalCookies, R.id.tvMarketingDesc)
        texts.forEach { assertTrue(dialog.requireView().findViewById<TextView>(it).text.isNotEmpty()) }
        // Each section's "read more" is laid out and opens its category's details.
        val readMore = dialog.requireView().findViewById<TextView>(R.id.tvMarketingReadMore)
        // A width above zero shows the view was laid out; performClick returns true only when a
        // click listener ran.
        assertTrue(readMore.width > 0 && readMore.performClick())
        ShadowLooper.idleMainLooper()
        val details = dialog.childFragmentManager.findFragmentByTag("Cookies Detail Fragment")!!
        assertEquals(dialog.viewModel.marketingTrackingCategory, details.requireArguments().getParcelable("Details"))
        // single() fails unless exactly one switch shows the label's text, so every label passed
        // must name one switch; its click flips it.
        for (label in switches) ArrayList<View>().also { dialog.requireView().findViewsWithText(it, app.getString(label), View.FIND_VIEWS_WITH_TEXT) }
            .filterIsInstance<SwitchCompat>().single().performClick()
        dialog.requireView().findViewById<View>(button).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertTrue(AppSettings.getCookieConsent().isAnswered)
        assertTrue(server.received.any { it.first == "anonymousTracking" })
        val api = ApiClient.getInstance().api
        val until = System.currentTimeMillis() + 10_000
        // Polls until basic or marketing collection is on, or 10 s pass; after a timeout the user
        // is returned as it stands, and the caller's asserts fail.
        while (runBlocking { api.getUser() }.run { !allowBasicDataCollection && !allowMarketingDataCollection } && System.currentTimeMillis() < until) {
            ShadowLooper.idleMainLooper(); Thread.sleep(50)
        }
        return runBlocking { api.getUser() }
    }

    @Test
    @Config(qualifiers = "da-rDK")
    fun theConsentDialogAtStartIsRestoredWhenTheScreenIsRecreated() {
        signIn("ann@example.com")
        val splash = Robolectric.buildActivity(SplashActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()
        ShadowLooper.idleMainLooper()
        // Recreating destroys and rebuilds the splash screen; the dialog fetched afterwards is the
        // restored one, and its accept button must still route to the main screen.
        splash.recreate()
        ShadowLooper.idleMainLooper()
        val dialog = splash.get().supportFragmentManager.findFragmentByTag("Cookies Fragment") as WelriNiaFragment
        dialog.requireView().findViewById<View>(R.id.btnAcceptAll).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    @Config(qualifiers = "da-rDK")
    fun signedInUserInDenmarkAcceptsTheConsentDialogAndReachesTheMainScreen() {
        // Accept all must turn on marketing collection both on the server's user and in the local
        // tracking settings.
        assertTrue(answerConsentAtStart(R.id.btnAcceptAll).allowMarketingDataCollection)
        assertTrue(AppSettings.trackingSettings.isMarketingAllowed)
    }

    @Test
    @Config(qualifiers = "da-rDK")
    fun signedInUserInDenmarkSavesTheSwitchesAsSetAndIsNotAskedAgain() {
        // Flipping these two switches from the dialog's starting state must leave basic collection
        // off and marketing on, on the server and locally.
        val user = answerConsentAtStart(R.id.btnAllowSelection,
            R.string.privacy_tracking_consent_marketing_header, R.string.privacy_tracking_consent_technically_necessary_header)
        assertFalse(user.allowBasicDataCollection)
        assertTrue(user.allowMarketingDataCollection)
        assertTrue(AppSettings.trackingSettings.isMarketingAllowed)
    }
}
