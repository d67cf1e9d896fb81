/*
 * Error card in which showError maps each DiscoverState to an icon, subtitle, title and an
 * optional action button, then makes the view visible. Buttons either invoke the action carried by
 * the state, open LocationPickerActivity for a result, or hand this view to one of the location
 * permission listeners. The NoGps case reads live permission and GPS status from LocationManager2
 * and AppSettings2, so the same state can render differently from one call to the next.
 */
package com.app.tgtg.customview

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.app.tgtg.R
import com.app.tgtg.activities.locationpicker.LocationPickerActivity
import dagger.hilt.android.internal.managers.FragmentComponentManager
import app.databinding.ActionCardBindingBase
import app.discover.state.DiscoverState
import app.rating.GoToSettingsClickListener
import app.rating.LocationPermissionAction
import app.rating.PermissionRequestAction
import app.biodata.LocationManager2
import app.biodata.AppSettings2
import androidx.core.app.ActivityCompat as PermissionHelper
import ui.debounce.setDebouncedClickListener

class GenericErrorView(
    context: Context, attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0) {

    /**
     * Inflated and attached to this layout at construction, so every showError call edits the same
     * child views.
     */
    var binding: ActionCardBindingBase = ActionCardBindingBase.inflate(
        LayoutInflater.from(getContext()), this, true
    )

    /**
     * Each state sets icon, texts and button action, and shows the button when it has one; fields
     * a branch does not touch keep whatever the previous state left, such as a GONE title.
     */
    fun showError(error: DiscoverState) {
        when (error) {
            is DiscoverState.Undefined -> {
                // Hides both title and button and makes the button unclickable; the icon literal
                // is shared with LocationPrompt.
                binding.icon.setImageResource(2131230835)
                binding.subtitleText.setText(R.string.generic_err_undefined_error)
                binding.titleText.visibility = View.GONE
                binding.errorActionBtn.visibility = View.GONE
                binding.errorActionBtn.isClickable = false
            }
            is DiscoverState.NoInternet -> {
                // Same hidden, unclickable button as Undefined, but this branch gives the title
                // text.
                binding.icon.setImageResource(2131230922)
                binding.subtitleText.setText(R.string.browse_list_no_internet_title)
                binding.titleText.setText(R.string.browse_list_no_internet_message)
                binding.errorActionBtn.visibility = View.GONE
                binding.errorActionBtn.isClickable = false
            }
            is DiscoverState.NoResultsFilter -> {
                binding.icon.setImageResource(2131231441)
                binding.subtitleText.setText(R.string.browse_list_error_no_results_filter_title)
                binding.titleText.setText(R.string.browse_list_error_no_results_filter_message)
                binding.errorActionBtn.setText(R.string.browse_list_error_no_results_filter_action_text)
                binding.errorActionBtn.visibility = View.VISIBLE
                // Clicks run the lambda carried by this state; showError itself does not decide
                // what happens.
                binding.errorActionBtn.setDebouncedClickListener { _ -> error.action.invoke() }
            }
            is DiscoverState.NoLocation -> {
                binding.icon.setImageResource(2131231441)
                binding.subtitleText.setText(R.string.generic_error_view_no_location_title)
                binding.titleText.setText(R.string.generic_error_view_no_location_description)
                binding.errorActionBtn.setText(R.string.generic_error_view_no_location_cta)
                binding.errorActionBtn.visibility = View.VISIBLE
                binding.errorActionBtn.setDebouncedClickListener { _ -> error.action.invoke() }

            }
            is DiscoverState.NoGps -> {
                // Three outcomes. If permission is missing and was refused for good, the button
                // gets GoToSettingsClickListener. If permission is missing for any other reason,
                // it gets LocationPermissionAction. If permission is held but GPS is off, it gets
                // PermissionRequestAction. When permission is held and GPS is on, nothing changes
                // here, yet the view is still shown below.
                if (!LocationManager2.Companion.getInstance(context).hasLocationPermission) {
                    // shouldShowRequestPermissionRationale is false both before the first request
                    // and after a denial the user asked not to repeat; hasAskedLocationPermission
                    // tells these apart, so a first-time user lands in the else branch.
                    if (!PermissionHelper.shouldShowRequestPermissionRationale(
                            FragmentComponentManager.findActivity(context) as Activity,
                            "android.permission.ACCESS_FINE_LOCATION"
                        ) && AppSettings2.hasAskedLocationPermission()
                    ) {
                        // Both permission sub-branches show identical icon and texts and differ
                        // only in the listener handed this view.
                        binding.icon.setImageResource(2131231026)
                        binding.subtitleText.setText(R.string.generic_error_view_no_gps_title)
                        binding.titleText.setText(R.string.generic_error_view_no_gps_description)
                        binding.errorActionBtn.setText(R.string.generic_error_view_no_gps_cta)
                        binding.errorActionBtn.visibility = View.VISIBLE
                        binding.errorActionBtn.setDebouncedClickListener(GoToSettingsClickListener(this))
                    } else {
                        binding.icon.setImageResource(2131231026)
                        binding.subtitleText.setText(R.string.generic_error_view_no_gps_title)
                        binding.titleText.setText(R.string.generic_error_view_no_gps_description)
                        binding.errorActionBtn.setText(R.string.generic_error_view_no_gps_cta)
                        binding.errorActionBtn.visibility = View.VISIBLE
                        binding.errorActionBtn.setDebouncedClickListener(LocationPermissionAction(this))
                    }
                } else {
                    // GPS status is read from a fresh getInstance call; when GPS is on, nothing in
                    // the card is updated, so it keeps the previous state's content.
                    if (!(LocationManager2.Companion.getInstance(context).isGpsEnabled)) {
                        binding.icon.setImageResource(2131231026)
                        binding.subtitleText.setText(R.string.generic_error_view_no_gps_title)
                        binding.titleText.setText(R.string.generic_error_view_no_gps_description)
                        binding.errorActionBtn.setText(R.string.generic_error_view_no_gps_cta)
                        binding.errorActionBtn.visibility = View.VISIBLE
                        binding.errorActionBtn.setDebouncedClickListener(PermissionRequestAction(this))
                    }
                }
            }
            is DiscoverState.NotLiveHere -> {
                binding.icon.setImageResource(2131231026)
                binding.subtitleText.setText(R.string.discover_not_live_here_title)
                binding.titleText.setText(R.string.browse_list_error_no_results_location_message)
                binding.errorActionBtn.setText(R.string.browse_list_error_no_results_location_action_text)
                binding.errorActionBtn.visibility = View.VISIBLE
                binding.errorActionBtn.setDebouncedClickListener { _ ->
                    val activity = FragmentComponentManager.findActivity(context) as Activity
                    val intent = Intent(activity, LocationPickerActivity::class.java)
                    intent.putExtra("IS_ONBOARDING", false)
                    // Request code 1212 delivers the picker's result to the Activity's
                    // onActivityResult, not to this view; IS_ONBOARDING false is passed to the
                    // picker.
                    activity.startActivityForResult(intent, 1212)
                    activity.overridePendingTransition(
                        R.anim.slide_in_from_bottom_to_top,
                        R.anim.stay
                    )
                }
            }
            is DiscoverState.NoLocationSelected -> {
                binding.icon.setImageResource(2131231026)
                binding.subtitleText.setText(R.string.browse_list_error_no_location_selected_title)
                binding.titleText.setText(R.string.browse_list_error_no_location_selected_message)
                binding.errorActionBtn.setText(R.string.browse_list_error_no_location_selected_action_text)
                binding.errorActionBtn.visibility = View.VISIBLE
                binding.errorActionBtn.setDebouncedClickListener { _ ->
                    val activity = FragmentComponentManager.findActivity(context) as Activity
                    val intent = Intent(activity, LocationPickerActivity::class.java)
                    intent.putExtra("IS_ONBOARDING", false)
                    activity.startActivityForResult(intent, 1212)
                    activity.overridePendingTransition(
                        R.anim.slide_in_from_bottom_to_top,
                        R.anim.stay
                    )
                }
            }

            is DiscoverState.LocationPrompt -> {
                // Reuses Undefined's icon and text and hides the title, but unlike Undefined it
                // shows a button that runs the state's action.
                binding.icon.setImageResource(2131230835)
                binding.subtitleText.setText(R.string.generic_err_undefined_error)
                binding.titleText.visibility = View.GONE
                binding.errorActionBtn.setText(R.string.generic_error_view_no_location_cta)
                binding.errorActionBtn.visibility = View.VISIBLE
                binding.errorActionBtn.setDebouncedClickListener { _ ->
                    error.action.invoke()
                }
            }

            else -> {}
        }
        // Runs for every state, including unmatched ones that fall into the empty else, which then
        // show whatever the card held before.
        visibility = View.VISIBLE
    }
}
