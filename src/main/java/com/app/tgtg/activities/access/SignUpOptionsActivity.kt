/*
 * Inflates sign_up_options into a binding and sends each continue choice to the AccessViewModel.
 * It then routes the view model's navigation: a fragment request replaces the socialLogin
 * container, and any other request starts an activity with a slide transition. Results of
 * activities started from here go back to the view model.
 */
package com.app.tgtg.activities.access

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.commit
import app.access.signup.AccessEvent
import app.access.signup.AccessViewModel
import app.access.signup.FacebookLoginClickListener
import app.access.signup.GeneralListener
import app.access.signup.HiltBaseActivity
import app.biodata.LocationManager2
import com.app.tgtg.R
import databinding.SignUpOptionsBinding
import events.EventObserver
import navigation.FragmentNavigationRequest
import ui.debounce.setDebouncedClickListener

/**
 * The ways to sign up or log in: by e-mail, or with a Google or Facebook account. Where the
 * device can give its location, a new user goes straight to the main screen afterwards.
 */
class SignUpOptionsActivity : HiltBaseActivity() {

    companion object {
        const val FLAGS = 0
    }

    /**
     * The view model factory reads this, so it must be set before viewModel is first used;
     * otherwise Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var locationManager: LocationManager2
    lateinit var binding: SignUpOptionsBinding

    val viewModel by viewModels<AccessViewModel> {
        AccessViewModel.AccessViewModelFactory(locationManager.isLocationAvailable())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflating with a null parent drops the XML root's layout params before setContentView
        // applies its own.
        binding = SignUpOptionsBinding.bind(layoutInflater.inflate(R.layout.sign_up_options, null))
        setContentView(binding.root)
        addDisposable(activityEvents().subscribe(GeneralListener(this, 0)))

        // E-mail and Google share onLandingContinue, told apart only by the name passed in, while
        // Facebook has its own click listener.
        binding.btnEmail.setDebouncedClickListener { viewModel.onLandingContinue("Email") }
        findViewById<View>(R.id.btnGoogle).setDebouncedClickListener { viewModel.onLandingContinue("Google") }
        findViewById<View>(R.id.btnFacebook).setDebouncedClickListener(FacebookLoginClickListener(this))

        viewModel.navigator.observe(this) { request ->
            if (request is FragmentNavigationRequest) {
                supportFragmentManager.commit {
                    // replace removes whatever fragment socialLogin held, so only one login
                    // fragment shows at a time.
                    replace(R.id.socialLogin, request.fragmentClass, null)
                }
            } else {
                startActivity(request.createIntent(this))
                overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
                // finishAffinity also closes the activities below this one in the task, so back
                // cannot return to sign-up.
                if (request.finishAll) finishAffinity()
            }
        }
        viewModel.resultLiveData.observe(this, EventObserver { result ->
            if (result.type == AccessEvent.STATUS_CHANGE) result.errorCode?.let { showError(it) }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results for every request code reach the view model, after the superclass has handled
        // them.
        viewModel.onSignInResult(requestCode, resultCode, data)
    }
}
