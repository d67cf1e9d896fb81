/*
 * Shows one opt-in prompt whose texts depend on the "OPT_IN_TYPE" extra, records whether the user
 * accepted or skipped, and then posts an OptInOpenScreen to state. Accepting sets the matching
 * flag on the current user, sends the user with UserService in the activity's lifecycle scope, and
 * only then moves on. Skipping or closing moves on at once. The SwitchObserver attached to state
 * reacts to the posted screen, so next() only picks the target. next() must run on the main thread
 * because it sets LiveData.value.
 */
package com.app.tgtg.activities.optin

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import app.access.signup.GeneralListener
import app.auth.LaunchEvent
import app.biodata.LocationManager2
import app.biodata.UserDataManager
import app.checkout.listeners.SwitchObserver
import app.services.user.UserService
import base.BaseActivity
import com.app.tgtg.R
import com.app.tgtg.activities.locationpicker.LocationPickerActivity
import com.app.tgtg.activities.main.MainActivity
import kotlinx.coroutines.launch
import optin.OptInContext
import optin.OptInOpenScreen
import optin.OptInState
import ui.debounce.setDebouncedClickListener

/**
 * Asks the user to opt in to the newsletter ("newsletter") or to push notifications ("push").
 * After signing up or logging in the app goes on to the main screen (or first to the location
 * picker when no location is known); a later prompt (REOPTIN) closes back to the main screen.
 */
class OptInActivity : BaseActivity() {

    companion object {
        const val FLAGS = 0

        @JvmField
        val n = 0
    }

    @JvmField var isReOptIn = false
    @JvmField var hasSkipped = false
    @JvmField var hasAccepted = false
    val state = MutableLiveData<OptInState>()

    fun findViewCachedById(id: Int): View? = findCachedView(id)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.opt_in_template)
        val type = intent.getStringExtra("OPT_IN_TYPE")
        // Only the REOPTIN context counts; a missing extra leaves isReOptIn false.
        isReOptIn = intent.getSerializableExtra("OPT_IN_CONTEXT") == OptInContext.REOPTIN
        // Any type other than "push", including none, shows the newsletter texts and sets the
        // newsletter flag on accept.
        val push = type == "push"
        findViewById<TextView>(R.id.header).setText(if (push) R.string.opt_in_push_title else R.string.opt_in_newsletter_title)
        findViewById<TextView>(R.id.description).setText(if (push) R.string.opt_in_push_description else R.string.opt_in_newsletter_description)

        findViewById<View>(R.id.btnPositive).setDebouncedClickListener {
            hasAccepted = true
            val user = UserDataManager.instance.user
            if (push) user.setWantsPushNotifications(true) else user.newsletterOptIn = true
            lifecycleScope.launch {
                // next() runs only after this call returns. The stored user is replaced and the
                // screen left only once the server update has finished.
                UserService().updateUserData(user)
                UserDataManager.instance.user = user
                next()
            }
        }
        findViewById<View>(R.id.btnNegative).setDebouncedClickListener { skip() }
        findViewById<View>(R.id.btnClose).setDebouncedClickListener { skip() }
        // Observing with this activity as owner stops updates once the activity is destroyed.
        state.observe(this, SwitchObserver(this, 3))
        addDisposable(activityEvents().subscribe(GeneralListener(this, 4)))
    }

    private fun skip() {
        // Neither hasSkipped nor hasAccepted is ever reset here, so once set they stay set for the
        // activity's life.
        hasSkipped = true
        next()
    }

    /** Kind 3 of SwitchObserver goes on from here: the main screen, or the picker without a location. */
    private fun next() {
        state.value = if (isReOptIn || LocationManager2.getInstance(this).hasLocation()) {
            OptInOpenScreen(MainActivity::class.java, bundleOf("ACTION" to LaunchEvent.FORCE_SHOW_DISCOVER), isReOptIn)
        } else {
            OptInOpenScreen(LocationPickerActivity::class.java, bundleOf("IS_ONBOARDING" to true), false)
        }
    }
}
