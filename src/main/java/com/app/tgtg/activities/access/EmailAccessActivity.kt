/*
 * Lets a user sign in with an email address. On a valid submit it shows the loading view, stores
 * the trimmed address on the shared AccessViewModel and passes both the view model and a request
 * to its repository's authenticateEmail. Results come back through resultLiveData, where type 8
 * opens a dialog whose strings describe too many attempts, and navigation events go to a
 * PanicObserver. Any event-bus emission hides the loading view again, and focus changes on the
 * email field toggle the inline error through showEmailError.
 */
package com.app.tgtg.activities.access

import analytics.Analytics
import analytics.AnalyticsEvent
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatCheckBox
import base.BaseActivity
import com.app.tgtg.R
import com.app.tgtg.customview.TGTGLoadingView
import com.app.tgtg.model.remote.user.requests.EmailAuthenticateRequest
import com.app.tgtg.services.user.AuthPolling
import com.google.android.material.textfield.TextInputEditText
import app.biodata.AppSettings
import app.biodata.LocationManager2 as LocationManager
import app.rating.AlertDialogBuilder
import events.EventObserver
import prefs.putBoolean
import androidx.core.content.ContextCompat
import app.access.signup.AccessViewModel
import app.access.signup.ConsentCheckListener
import app.access.signup.HideLoadingAction
import app.access.signup.PanicObserver
import app.auth.hideKeyboard
import app.auth.isInvalidEmail
import app.auth.setStatusBarColor
import ui.debounce.setDebouncedClickListener

/**
 * Activity for login with email option.
 */
class EmailAccessActivity : BaseActivity() {

    companion object {
        const val DEFAULT_MODE = 0
    }

    /**
     * The factory runs lazily on first access, so whether a location is available is read from
     * LocationManager when the view model is first used, not at construction.
     */
    val viewModel by viewModels<AccessViewModel> {
        val locationAvailable = LocationManager.getInstance(this).isLocationAvailable()
        AccessViewModel.AccessViewModelFactory(locationAvailable)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.email_access_view)
        AuthPolling.register(this)
        findViewById<AppCompatCheckBox>(R.id.cbMailConsent)
            .setOnCheckedChangeListener(ConsentCheckListener(this, 0))
        viewModel.navigator.observe(this, PanicObserver(this, 0))
        viewModel.resultLiveData.observe(
            this,
            EventObserver { result ->
                when (result.type) {
                    // Only result type 8 is handled and every other type is ignored. The keyboard
                    // is hidden before the dialog opens, and the dialog's positive action is a
                    // HideLoadingAction built on this activity.
                    8 -> {
                        val currentContext = DEFAULT_MODE
                        hideKeyboard(this)
                        val dialog = AlertDialogBuilder(this)
                        dialog.setTitle(R.string.email_login_too_many_attempts_title)
                        dialog.setDescription(R.string.email_login_too_many_attempts_body)
                        dialog.setPositiveText(R.string.email_login_too_many_attempts_button)
                        dialog.setPositiveAction(HideLoadingAction(this))
                        dialog.show()
                        Analytics.track(AnalyticsEvent.SCREEN_LOGIN_EMAIL_ATTEMPT_ERROR)
                    }
                }
            }
        )
        AppSettings.appsettings.apply {
            // Opening this screen resets partnerLoginOngoing to false. A missing key reads as
            // false, so nothing is written in that case.
            if (getBoolean("partnerLoginOngoing", false)) {
                putBoolean("partnerLoginOngoing", false)
            }
        }
        setStatusBarColor(window, this, android.R.color.white)
        // The subscription goes through addDisposable so it is handled with the activity's other
        // disposables. Every event hides the loading view, whatever the event carries.
        addDisposable(eventBus().subscribe {
            findViewById<TGTGLoadingView>(R.id.loading).visibility = View.GONE
        })
        findViewById<Button>(R.id.btnSignup).setDebouncedClickListener {
            val currentContext = DEFAULT_MODE
            // Validate input
            var allValid = true
            val emailInput = findViewById<TextInputEditText>(R.id.emailInput)
            emailInput.text?.let {
                if (it.isNotEmpty() && isValidEmail(emailInput.text.toString().trim())) {
                    allValid
                } else {
                    showEmailError(show = true)
                    allValid = false
                }
            }
            if (allValid) {
                findViewById<TGTGLoadingView>(R.id.loading).visibility = View.VISIBLE
                // The field is read and trimmed again, so the stored and sent address has no
                // surrounding spaces. It is set on viewModel before authenticateEmail receives the
                // view model, so the view model already holds it during the call.
                val email = findViewById<TextInputEditText>(R.id.emailInput).text.toString().trim()
                viewModel.email = email
                viewModel.repository.authenticateEmail(viewModel, EmailAuthenticateRequest(email = email))
                hideKeyboard(this)
            }
        }
        findViewById<TextInputEditText>(R.id.emailInput)
            .setOnFocusChangeListener { view, hasFocus ->
                // Hide the error while editing, show it on leaving the field with an invalid email
                if (hasFocus) {
                    showEmailError(show = false)
                } else {
                    val emailInput = findViewById<TextInputEditText>(R.id.emailInput)
                    emailInput.text?.let {
                        // Unlike a submit, leaving an empty field shows no error. Only non-empty
                        // text that fails validation does.
                        if (it.isNotEmpty() && !isValidEmail(emailInput.text.toString().trim())) {
                            showEmailError(show = true)
                        }
                    }
                }
            }
        findViewById<ImageButton>(R.id.btnBack).setDebouncedClickListener {
            // This goes through the overridden onBackPressed, so the keyboard is also hidden.
            this@EmailAccessActivity.onBackPressed()
        }
        Analytics.track(AnalyticsEvent.SCREEN_LANDING_EMAIL)
    }

    /**
     * Shows or hide the email error.
     * @param show true to show it, false to hide it
     */
    fun showEmailError(show: Boolean) {
        // The label and the field background always change together, so the error text and the
        // error styling stay in step.
        if (show) {
            findViewById<TextView>(R.id.emailError).visibility = View.VISIBLE
            findViewById<TextInputEditText>(R.id.emailInput).background =
                ContextCompat.getDrawable(this, R.drawable.signup_input_error_background)
        } else {
            // Hide the field
            findViewById<TextView>(R.id.emailError).visibility = View.GONE

            // Update background
            findViewById<TextInputEditText>(R.id.emailInput).background =
                ContextCompat.getDrawable(this, R.drawable.signup_input_background)
        }
    }

    /**
     * Validates an email address.
     * @param email an email address
     * @return true if valid
     */
    fun isValidEmail(email: String): Boolean {
        // Email cannot be empty
        if (email.isEmpty()) return false

        // An empty string returns false before isInvalidEmail is consulted. Callers pass trimmed
        // text, so input of only spaces such as "   " is treated as empty.
        return !email.isInvalidEmail()
    }

    /**
     * Hides keyboard and finishes the activity on back pressed.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        // The keyboard is hidden after super.onBackPressed, which may already be finishing the
        // activity.
        hideKeyboard(this)
    }
}
