/*
 * Hosts a step of the store sign-up navigation graph and, while its view lives, turns the shared
 * view model's one-time events into navigation, a loading popup and error toasts. The toolbar back
 * button and the system back press both go through handleBackNavigation, which moves up the graph
 * or finishes the activity at its start.
 */
package alrivel

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import app.auth.isAccessibilityTouchEnabled
import app.rating.LoadingPopup
import com.app.tgtg.R
import com.app.tgtg.activities.storesignup.StoreSignupActivity
import com.app.tgtg.activities.tabmorestuff.contactus.ContactUsActivity
import com.app.tgtg.activities.tabmorestuff.contactus.model.ContactUsEntryData
import dagger.hilt.android.internal.managers.FragmentComponentManager
import app.errors.ExceptionMapper
import events.observeEvent
import com.app.tgtg.activities.tabmorestuff.contactus.model.ContactReason
import ui.debounce.setDebouncedClickListener

open class JoinNavHostFragment : Fragment() {

    private var navController: NavController? = null
    /**
     * Scoped to the join_tgtg_navigation graph, so every fragment in that graph that asks for it
     * this way gets the same instance and state.
     */
    val viewModel: AlriVelViewModel by navGraphViewModels(R.id.join_tgtg_navigation)
    private val savedViews = mutableMapOf<Int, View>()
    private lateinit var toolbar: View
    private var loadingView: LoadingPopup? = null

    fun clearViews() = savedViews.clear()

    /**
     * Does nothing when no view in the activity has focus; otherwise hides the soft keyboard using
     * the focused view's window token.
     */
    fun hideKeyboard(activity: Activity?) {
        if (activity?.currentFocus != null) {
            val inputMethodManager =
                activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(activity.currentFocus!!.windowToken, 0)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navController = findNavController()

        // Get reference to the common toolbar at the top of this screen
        val activityAlriVel = FragmentComponentManager.findActivity(context) as StoreSignupActivity
        // The cast above fails unless the host is StoreSignupActivity; toolbar must be set here
        // before the back button listener below uses it.
        toolbar = activityAlriVel.findViewById(R.id.toolbar)

        // accessibility
        if (isAccessibilityTouchEnabled(requireContext())) {
            // Every layout used with this class needs a TextView with id title, which takes focus
            // and is read aloud when touch accessibility is on.
            view.findViewById<TextView>(R.id.title).apply {
                requestFocus()
                announceForAccessibility(text)
            }
        }

        // subscribe to navigation events
        viewModel.navigationEvents.observeEvent(viewLifecycleOwner) { destId ->
            // 321 opens the contact form for suggesting a store
            if(destId == 321) {
                // This branch leaves the nav graph and starts from the activity with request code
                // 1000, so the result reaches the activity, not this fragment.
                val entryData = ContactUsEntryData(subType = ContactReason.STORE_SUGGESTION)
                val activity = FragmentComponentManager.findActivity(context) as Activity
                val intentNext = Intent(activity, ContactUsActivity::class.java)
                intentNext.putExtra("entryData", entryData)
                activity.startActivityForResult(intentNext, 1000)
                activity.overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)

            } else {
                // Any other value goes to navigate as a destination or action id; nothing happens
                // while the controller is null.
                navController?.navigate(destId)
            }
        }

        viewModel.loadingState.observeEvent(viewLifecycleOwner) { showLoading ->
            if (showLoading) {
                if (loadingView == null) {
                    loadingView = LoadingPopup(requireContext())
                }
                loadingView?.show(this.view)
            } else {
                // Before the first show, loadingView is null and hiding does nothing.
                loadingView?.hide()
            }
        }

        // handle toolbar back button
        toolbar.findViewById<ImageButton>(R.id.ivToolbarBack).setDebouncedClickListener {
            navController?.handleBackNavigation(requireActivity())
        }

        // handle and display errors
        viewModel.errors.observeEvent(viewLifecycleOwner) { error ->
            if ((error is ExceptionMapper) && (error.code == "EMAIL_ALREADY_IN_USE")){
                Toast.makeText(context, R.string.generic_error_email_already_in_use, Toast.LENGTH_LONG)
                    .show()
            }
            Toast.makeText(context, R.string.generic_err_undefined_error, Toast.LENGTH_LONG)
                .show()
        }
    }

    override fun onStart() {
        super.onStart()
        // Added on each start and removed on each stop, so only a visible fragment intercepts back
        // presses and callbacks do not pile up.
        requireActivity().onBackPressedDispatcher.addCallback(backCallback)
    }

    override fun onStop() {
        backCallback.remove()
        super.onStop()
    }

    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            navController?.handleBackNavigation(requireActivity())
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops cached views so none outlive the destroyed view hierarchy.
        clearViews()
    }

    // Leaves the activity when there is nothing left to navigate up to
    fun NavController.handleBackNavigation(activity: FragmentActivity): Boolean {
        // navigateUp returns false at the graph's start destination; the activity is then finished
        // with the reverse slide animation.
        if (!navigateUp()) {
            activity.finish()
            activity.overridePendingTransition(R.anim.slide_in_from_left_to_right, R.anim.slide_out_from_left_to_right)
        }
        // Returns true whether it navigated up or finished the activity.
        return true
    }
}
