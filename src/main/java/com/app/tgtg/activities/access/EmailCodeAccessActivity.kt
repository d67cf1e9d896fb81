/*
 * Copies the email and pollingId extras into an AccessViewModel, shows the address, and submits
 * the typed code when continue is tapped. Errors from the activity's event stream go to
 * ErrorConsumer, and navigation requests go to RefreshObserver. The loading view is the only
 * feedback while a submit is pending: it appears on submit and disappears when the next result
 * arrives.
 */
package com.app.tgtg.activities.access

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.PopupWindow
import android.widget.TextView
import androidx.activity.viewModels
import app.access.signup.AccessEvent
import app.access.signup.AccessViewModel
import app.access.signup.ChangeEmailClickListener
import app.access.signup.DismissPopupClickListener
import app.access.signup.EmailCodeAuthAction
import app.access.signup.EmailCodeEditorActionListener
import app.access.signup.ErrorConsumer
import app.access.signup.RefreshObserver
import app.biodata.LocationManager2
import base.BaseActivity
import com.app.tgtg.R
import com.app.tgtg.customview.TGTGLoadingView
import com.app.tgtg.services.user.AuthPolling
import com.google.android.material.textfield.TextInputEditText
import events.EventObserver
import ui.debounce.setDebouncedClickListener

/**
 * Waits for the e-mail sign-in started on the e-mail screen: the user types the code mailed to
 * them here, or opens the login link in the mail. Back returns to the e-mail screen.
 */
class EmailCodeAccessActivity : BaseActivity() {

    companion object {
        const val REQUEST_EMAIL_BIO = 0
        const val FLAGS = 0
    }

    /**
     * Built lazily on first use; the factory is given whether location is available at that
     * moment.
     */
    val viewModel by viewModels<AccessViewModel> {
        AccessViewModel.AccessViewModelFactory(LocationManager2.getInstance(this).isLocationAvailable())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.email_code_access_view)
        AuthPolling.register(this)
        addDisposable(activityEvents().subscribe(ErrorConsumer(this, 0)))
        // getStringExtra returns null when an extra is missing, so the view model can receive a
        // null email or pollingId.
        viewModel.email = intent.getStringExtra("email")
        viewModel.pollingId = intent.getStringExtra("pollingId")
        findViewById<TextView>(R.id.tvEmail).text = viewModel.email

        val codeInput = findViewById<TextInputEditText>(R.id.codeInput)
        codeInput.setOnEditorActionListener(EmailCodeEditorActionListener(this, codeInput))
        findViewById<View>(R.id.btnContinue).setDebouncedClickListener {
            // The spinner shown here is hidden only by the resultLiveData observer below.
            findCachedView(R.id.loading)!!.visibility = View.VISIBLE
            // The code is sent exactly as typed, with no trimming or empty check here.
            viewModel.submitCode(codeInput.text.toString())
        }
        // The on-screen back button goes through onBackPressed, so it behaves the same as system
        // back.
        findViewById<ImageButton>(R.id.btnBack).setDebouncedClickListener { onBackPressed() }
        findViewById<View>(R.id.btnHelp).setDebouncedClickListener { showHelp(it) }

        viewModel.navigator.observe(this, RefreshObserver(this, 0))
        viewModel.resultLiveData.observe(this, EventObserver { result ->
            findViewById<TGTGLoadingView>(R.id.loading).visibility = View.GONE
            // Every result hides the spinner. Only STATUS_CHANGE results with a non-null errorCode
            // show an error; any other result is silent here.
            if (result.type == AccessEvent.STATUS_CHANGE) result.errorCode?.let { showError(it) }
        })
    }

    /** The help for a mail that did not arrive: change the address, or close. */
    private fun showHelp(anchor: View) {
        val content = LayoutInflater.from(this).inflate(R.layout.email_code_help_popup, null)
        // The last argument makes the popup focusable, so it takes touches and back closes it
        // before the activity sees them.
        val popup = PopupWindow(content, android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT, true)
        content.findViewById<View>(R.id.btnChangeEmail).setDebouncedClickListener(ChangeEmailClickListener(popup, this))
        content.findViewById<View>(R.id.btnClose).setDebouncedClickListener(DismissPopupClickListener(popup))
        // The popup opens below the help button that was tapped.
        popup.showAsDropDown(anchor)
    }

    /** Leaving this screen ends the wait and returns to the e-mail screen. */
    override fun onBackPressed() {
        // super.onBackPressed is not called, so back does not finish this activity by itself.
        EmailCodeAuthAction(this).invoke()
    }
}
