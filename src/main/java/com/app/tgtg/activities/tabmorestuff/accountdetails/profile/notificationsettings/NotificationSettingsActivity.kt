/*
 * Sets up the notification settings screen. The two switches start from the view model's current
 * preferences and then get their listeners, which save the change and confirm push changes first.
 */
package com.app.tgtg.activities.tabmorestuff.accountdetails.profile.notificationsettings

import android.os.Bundle
import android.widget.ImageButton
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.SwitchCompat
import app.access.signup.ConsentCheckListener
import app.auth.setStatusBarColor
import app.injection2.ClickHandler
import app.notificationsettings.BaseHiltActivity
import app.notificationsettings.PushNotificationToggleListener
import com.app.tgtg.R

/**
 * Push notifications and the newsletter, each on a switch; a change is saved at the server, and
 * turning push notifications on or off is confirmed first.
 */
class NotificationSettingsActivity : BaseHiltActivity() {

    val viewModel: NotificationSettingsViewModel by viewModels()

    /** Set while a change of the push switch made by the user waits for its confirmation. */
    @JvmField
    var pushSwitchPressed = false

    lateinit var pushSwitch: SwitchCompat
    lateinit var newsletterSwitch: SwitchCompat

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.notification_settings_view)
        setStatusBarColor(window, this, android.R.color.white)
        findViewById<TextView>(R.id.tvToolbarTitle).setText(R.string.notification_settings_title)
        findViewById<ImageButton>(R.id.ivToolbarBack).setOnClickListener(ClickHandler(this, 5))

        pushSwitch = findViewById(R.id.switchPushNotifications)
        newsletterSwitch = findViewById(R.id.switchNewsletter)
        // The starting states are set before the listeners are attached, so setting them triggers
        // no change handling.
        pushSwitch.isChecked = viewModel.wantsPushNotifications()
        newsletterSwitch.isChecked = viewModel.wantsNewsletter()
        pushSwitch.setOnCheckedChangeListener(PushNotificationToggleListener(this))
        newsletterSwitch.setOnCheckedChangeListener(ConsentCheckListener(this, 1))
        // Called last, after the title and the back listener are set on the toolbar views.
        setupToolbar()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Runs after the default back handling, so the screen leaves with the same slide
        // animations that EditDataActivity uses on back.
        overridePendingTransition(R.anim.slide_in_from_left_to_right, R.anim.slide_out_from_left_to_right)
    }

    companion object {
        const val REQUEST_CODE = 0
        const val INITIAL_STATE = 0
    }
}
