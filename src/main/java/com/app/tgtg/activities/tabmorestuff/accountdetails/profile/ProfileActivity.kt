/*
 * Shows the profile menu screen. It inflates the view binding, fills the name and email rows from
 * the view model's user LiveData, and wires each menu row to a debounced click listener built
 * around this activity. onStart pushes the repository's current user into that LiveData, so the
 * observer registered in onCreate rewrites the subtitles each time the screen becomes visible
 * again, for example after returning from another screen. Forward and back navigation use mirrored
 * slide animations.
 */
package com.app.tgtg.activities.tabmorestuff.accountdetails.profile

import android.content.Intent
import android.os.Bundle
import android.view.Window
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import appversion.AppVersionListener
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.edit.EditDataActivity
import com.app.tgtg.model.remote.UserData
import accountdetails.ProfileActivityBase
import common.CountryClickListener
import common.EmailClickListener
import common.LogoutClickListener
import common.NameClickListener
import common.NotificationSettingsClickListener
import common.PhoneNumberClickListener
import common.PrivacyClickListener
import common.UnlockedStoresClickListener
import databinding.ProfileViewBinding
import app.editdata.ui.ProfileField
import ui.debounce.setDebouncedClickListener
import app.auth.setStatusBarColor

class ProfileActivity : ProfileActivityBase() {
    lateinit var binding: ProfileViewBinding

    /**
     * Passes the chosen field under the "DATA" extra and slides the new screen in from the right,
     * the reverse of the back animation.
     */
    fun openEditData(profileData: ProfileField) {
        val intent = Intent(this, EditDataActivity::class.java).apply {
            putExtra("DATA", profileData)
        }
        startActivity(intent)
        overridePendingTransition(
            R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left
        )
    }

    val viewModel by viewModels<ProfileViewModel>()

    override fun onBackPressed() {
        // The transition is overridden after super so it applies to the close triggered by this
        // back press.
        super.onBackPressed()
        overridePendingTransition(
            R.anim.slide_in_from_left_to_right, R.anim.slide_out_from_left_to_right
        )
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before setContentView, since Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = ProfileViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The observer is tied to this activity's lifecycle, so it only updates the rows while the
        // screen is started.
        viewModel.userData.observe(this, Observer<UserData> { userData ->
            binding.miName.setSubTitle(userData.name)
            binding.miEmail.setSubTitle(userData.email)
        })
        binding.toolbar.toolbarTitle.setText(R.string.profile_toolbar_title)
        // Sets up the version label
        AppVersionListener(this, binding.tvVersion)

        binding.miName.setDebouncedClickListener(NameClickListener(this))
        binding.miEmail.setDebouncedClickListener(EmailClickListener(this))
        binding.miPhoneNumber.setDebouncedClickListener(PhoneNumberClickListener(this))
        binding.miCountry.setDebouncedClickListener(CountryClickListener(this))
        binding.miNotificationSettings.setDebouncedClickListener(NotificationSettingsClickListener(this))
        binding.miUnlockedStores.setDebouncedClickListener(UnlockedStoresClickListener(this))
        binding.miPrivacy.setDebouncedClickListener(PrivacyClickListener(this))
        binding.miLogout.setDebouncedClickListener(LogoutClickListener(this))

        // The toolbar arrow goes through onBackPressed so it gets the same animation and finish as
        // the system back button.
        binding.toolbar.toolbarBack.setOnClickListener { onBackPressed() }

        setStatusBarColor(window, this, android.R.color.white)

        applyInsets(binding.toolbar.toolbar, binding.svMenuItems)
    }

    override fun onStart() {
        super.onStart()
        viewModel.updateData()
    }

    companion object {

        const val INITIAL_STATE = 0
    }
}
