package com.app.tgtg.activities.optin

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.auth.LaunchEvent
import app.biodata.LocationManager2
import app.biodata.UserDataManager
import app.services.user.UserService
import base.BaseActivity
import com.app.tgtg.R
import com.app.tgtg.activities.locationpicker.LocationPickerActivity
import com.app.tgtg.activities.main.MainActivity
import kotlinx.coroutines.launch
import optin.OptInContext
import ui.debounce.setDebouncedClickListener

/**
 * Asks the user to opt in to the newsletter ("newsletter") or to push notifications ("push").
 * After signing up or logging in the app goes on to the main screen (or first to the location
 * picker when no location is known); a later prompt (REOPTIN) just closes.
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

    fun findViewCachedById(id: Int): View? = findCachedView(id)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.opt_in_template)
        val type = intent.getStringExtra("OPT_IN_TYPE")
        isReOptIn = intent.getSerializableExtra("OPT_IN_CONTEXT") == OptInContext.REOPTIN
        val push = type == "push"
        findViewById<TextView>(R.id.header).setText(if (push) R.string.opt_in_push_title else R.string.opt_in_newsletter_title)
        findViewById<TextView>(R.id.description).setText(if (push) R.string.opt_in_push_description else R.string.opt_in_newsletter_description)

        findViewById<View>(R.id.btnPositive).setDebouncedClickListener {
            hasAccepted = true
            val user = UserDataManager.instance.user
            if (push) user.setWantsPushNotifications(true) else user.newsletterOptIn = true
            lifecycleScope.launch {
                UserService().updateUserData(user)
                UserDataManager.instance.user = user
                next()
            }
        }
        findViewById<View>(R.id.btnNegative).setDebouncedClickListener { skip() }
        findViewById<View>(R.id.btnClose).setDebouncedClickListener { skip() }
    }

    private fun skip() {
        hasSkipped = true
        next()
    }

    private fun next() {
        if (isReOptIn) {
            finish()
            overridePendingTransition(R.anim.stay, R.anim.slide_out_from_top_to_bottom)
            return
        }
        val intent = if (LocationManager2.getInstance(this).hasLocation()) {
            Intent(this, MainActivity::class.java).putExtra("ACTION", LaunchEvent.FORCE_SHOW_DISCOVER)
        } else {
            Intent(this, LocationPickerActivity::class.java).putExtra("IS_ONBOARDING", true)
        }
        startActivity(intent)
        overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
        finishAffinity()
    }
}
