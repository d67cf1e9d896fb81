package com.app.tgtg.activities.access

import android.view.View
import androidx.appcompat.widget.SwitchCompat
import app.api.StandInTest
import com.app.tgtg.R
import com.app.tgtg.activities.SplashActivity
import com.app.tgtg.activities.access.landing.LandingActivity
import app.biodata.AppSettings2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runners.MethodSorters
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import welrinia.WelriNiaFragment
import java.time.Duration

/**
 * A new user in Germany, where no consent is stored at start, so nothing has started the feature flags. The pom runs
 * this class in a process of its own, and the switched-off case sorts first, so no earlier consent in the process
 * started them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "de-rDE")
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class NewUserConsentTest : StandInTest() {
    private fun tap(view: View) { ShadowLooper.idleMainLooper(1100, java.util.concurrent.TimeUnit.MILLISECONDS); view.performClick(); ShadowLooper.idleMainLooper() }

    /** Landing -> Get started -> [answer] in the consent dialog -> Get started opens the sign-up options. */
    private fun getStartedAfterAnswering(answer: (View) -> Unit) {
        val app = RuntimeEnvironment.getApplication()
        Robolectric.buildActivity(SplashActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()
        ShadowLooper.idleMainLooper()
        val landing = Robolectric.buildActivity(LandingActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()

        tap(landing.findViewById(R.id.btnStart))
        assertNull(shadowOf(app).nextStartedActivity)
        val dialog = landing.supportFragmentManager.findFragmentByTag("Cookies Fragment") as WelriNiaFragment
        answer(dialog.requireView())

        tap(landing.findViewById(R.id.btnStart))
        assertEquals(SignUpOptionsActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun getStartedOpensTheSignUpOptionsOnceTheConsentDialogIsAccepted() = getStartedAfterAnswering { tap(it.findViewById(R.id.btnAcceptAll)) }

    @Test
    fun getStartedOpensTheSignUpOptionsOnceTechnicallyNecessaryIsSwitchedOff() = getStartedAfterAnswering {
        tap(ArrayList<View>().also { views -> it.findViewsWithText(views, it.context.getString(R.string.privacy_tracking_consent_technically_necessary_header), View.FIND_VIEWS_WITH_TEXT) }
            .filterIsInstance<SwitchCompat>().single())
        assertEquals("Save minimum cookies", it.findViewById<android.widget.TextView>(R.id.btnAllowSelection).text.toString())
        tap(it.findViewById(R.id.btnAllowSelection))
        assertFalse(AppSettings2.getTrackingSettings().isTechnicallyNecessaryAllowed)
    }
}
