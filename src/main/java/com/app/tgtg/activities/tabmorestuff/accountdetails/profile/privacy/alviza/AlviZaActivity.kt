/*
 * Shows a confirmation screen for one of two privacy actions, account deletion or a data request,
 * as decided by AlviZaViewModel from the ACTION value. onCreate inflates the layout and lets
 * bindContent fill in the title, image, description and button styling for the chosen action. It
 * then wires the back, OK and cancel buttons. bindContent writes through binding, so it must only
 * run after onCreate has assigned it.
 */
package com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.alviza

import android.os.Bundle
import android.view.Window
import android.widget.Toast
import androidx.activity.viewModels
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.isVisible
import actionscreen.BaseActionActivity
import app.injection2.LandingClickListener
import app.onboarding.SecondaryClickListener
import app.onboarding.TertiaryClickListener
import app.databinding.PreferenceRowBinding
import com.app.tgtg.R

class AlviZaActivity : BaseActionActivity() {
    /**
     * Created lazily on first access and scoped to this activity, so it survives configuration
     * changes.
     */
    val viewModel: AlviZaViewModel by viewModels()

    lateinit var binding: PreferenceRowBinding

    internal fun getViewModel(): AlviZaViewModel {
        return viewModel
    }

    internal fun bindContent(
        @StringRes title: Int,
        @DrawableRes icon: Int,
        @StringRes description: Int,
        @StringRes positiveButton: Int,
        @DrawableRes positiveButtonBackground: Int,
        @StringRes negativeButton: Int
    ) {
        binding.tvTitle.setText(title)
        binding.ivCover.setImageResource(icon)
        binding.tvDescription.setText(description)

        binding.btnOk.setText(positiveButton)
        // AppCompatResources resolves vector and state-list drawables the same way across API
        // levels.
        binding.btnOk.background = AppCompatResources.getDrawable(this, positiveButtonBackground)

        binding.btnCancel.setText(negativeButton)

        // The cancel button appears only for account deletion. For the data request its label is
        // still set, but the button stays hidden.
        binding.btnCancel.isVisible = getViewModel().isDeleteAccount()
    }

    internal fun showToast(message: Int) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.slide_in_from_left_to_right, R.anim.slide_out_from_left_to_right)
        finish()
    }

    companion object {
        /**
         * Key shared by launchAlviZa, which stores the action as an intent extra, and
         * AlviZaViewModel, which reads it.
         */
        const val ACTION: String = "ACTION"
        const val VISIBLE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        // finish() only schedules the close, so onCreate keeps running. With no ACTION, the view
        // model reports false and the data-request content is bound.
        if (intent.hasExtra(ACTION).not()) {
            finish()
        }

        this.binding = PreferenceRowBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // For example, "DELETE_ACCOUNT" selects the warning button background, while "SEND_DATA"
        // or any other value selects the main background. Both branches use the same
        // negative-button label.
        if (getViewModel().isDeleteAccount()) {
            bindContent(
                R.string.privacy_delete_account_title,
                2131231039,
                R.string.privacy_delete_account_description,
                R.string.privacy_delete_account_positive_button,
                R.drawable.button_primary_warning_bg_states,
                R.string.privacy_delete_account_negative_button
            )
        } else {
            bindContent(
                R.string.privacy_request_data_title,
                2131231442,
                R.string.privacy_request_data_description,
                R.string.privacy_request_data_positive_button,
                R.drawable.button_primary_main_bg_states,
                R.string.privacy_delete_account_negative_button
            )
        }

        binding.extraBinding.btnBack.setOnClickListener(SecondaryClickListener(this, 7))
        binding.btnOk.setOnClickListener(TertiaryClickListener(this, 5))
        binding.btnCancel.setOnClickListener(LandingClickListener(this, 2))

        onContentReady()
    }
}
