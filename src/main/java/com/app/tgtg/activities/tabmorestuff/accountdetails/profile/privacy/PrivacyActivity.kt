/*
 * Builds the privacy settings screen and opens the AlviZa confirmation screen for privacy actions.
 * onCreate inflates the layout, sets a white status bar and the title, and hides rows that do not
 * apply to this user. It then attaches a debounced click listener to each row. launchAlviZa sends
 * an action string to AlviZaActivity through actionLauncher, and the result comes back to
 * PrivacyResultCallback.
 */
package com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy

import android.content.Intent
import android.os.Bundle
import android.view.Window
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import app.auth.isOutsideUsAndCanada
import app.auth.setStatusBarColor
import app.biodata.UserDataManager
import databinding.PrivacyBinding
import ui.debounce.setDebouncedClickListener
import app.auth.setVisible
import app.onboarding.PrimaryClickListener
import base.BaseActivity
import app.privacy.actions.DeleteAccountClickListener
import app.privacy.actions.PrivacySendDataClickListener as ExportDataClickListener
import app.privacy.actions.PrivacyPolicyClickListener as PrivacyLinkClickListener
import privacyscreen.PrivacyResultCallback
import app.privacy.actions.LicensesClickListener as ThirdPartyClickListener
import app.privacy.actions.TrackingConsentClickListener as TrackingClickListener
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.alviza.AlviZaActivity
import com.app.tgtg.R

class PrivacyActivity : BaseActivity() {
    private lateinit var binding: PrivacyBinding

    /**
     * Registered in a field initializer because the Activity Result API requires registration
     * before the activity reaches STARTED, and registering later throws IllegalStateException.
     */
    private val actionLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        PrivacyResultCallback(this)
    )

    companion object {
        // As a companion member, this extension can reach the private actionLauncher, but it still
        // needs a PrivacyActivity receiver to build the intent and launch it.
        internal fun PrivacyActivity.launchAlviZa(action: String) {
            val intent = Intent(this, AlviZaActivity::class.java).apply {
                putExtra(AlviZaActivity.ACTION, action)
            }

            actionLauncher.launch(intent, null)
            // Applied right after launching, so the new screen slides in from the right.
            overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Reverses the launch animation when the screen is left.
        overridePendingTransition(R.anim.slide_in_from_left_to_right, R.anim.slide_out_from_left_to_right)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before setContentView, because requesting window features after content is
        // added throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        this@PrivacyActivity.binding = PrivacyBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setStatusBarColor(this@PrivacyActivity.window, this@PrivacyActivity, android.R.color.white)
        this@PrivacyActivity.binding.container.tvTitle.setText(R.string.more_stuff_menu_item_privacy)

        // Business accounts never see the delete-account row.
        binding.miDeleteAccount.setVisible(UserDataManager.instance.getUserSettings().isBusiness.not())
        binding.miTracking.isVisible = this@PrivacyActivity.isOutsideUsAndCanada()

        binding.miExportData.setDebouncedClickListener(ExportDataClickListener(this))
        binding.miDeleteAccount.setDebouncedClickListener(DeleteAccountClickListener(this))
        binding.miPrivacyLink.setDebouncedClickListener(PrivacyLinkClickListener(this))
        binding.miThirdParty.setDebouncedClickListener(ThirdPartyClickListener(this))
        binding.miTracking.setDebouncedClickListener(TrackingClickListener(this))

        // The binding's btnBack is nullable, and the !! throws NullPointerException if the
        // inflated layout has no such view.
        binding.container.btnBack!!.setOnClickListener(PrimaryClickListener(this, 8))

        this@PrivacyActivity.onContentReady()
    }
}
