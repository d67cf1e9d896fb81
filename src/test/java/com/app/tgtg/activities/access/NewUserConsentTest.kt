package com.app.tgtg.activities.access

import android.view.View
import app.api.StandInTest
import com.app.tgtg.R
import com.app.tgtg.activities.SplashActivity
import com.app.tgtg.activities.access.landing.LandingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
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
 * A new user in Germany, where no consent is stored at start, so the app starts with no feature flags set. The pom runs
 * this class in a process of its own: an earlier app start in the same process would have set them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "de-rDE")
class NewUserConsentTest : StandInTest() {

    @Test
    fun getStartedOpensTheSignUpOptionsOnceTheConsentDialogIsAccepted() {
        val app = RuntimeEnvironment.getApplication()
        fun tap(view: View) { ShadowLooper.idleMainLooper(1100, java.util.concurrent.TimeUnit.MILLISECONDS); view.performClick(); ShadowLooper.idleMainLooper() }
        Robolectric.buildActivity(SplashActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()
        ShadowLooper.idleMainLooper()
        val landing = Robolectric.buildActivity(LandingActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()

        tap(landing.findViewById(R.id.btnStart))
        assertNull(shadowOf(app).nextStartedActivity)
        val dialog = landing.supportFragmentManager.findFragmentByTag("Cookies Fragment") as WelriNiaFragment
        tap(dialog.requireView().findViewById(R.id.btnAcceptAll))

        tap(landing.findViewById(R.id.btnStart))
        assertEquals(SignUpOptionsActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }
}
