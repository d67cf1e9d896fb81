/*
 * Handles a third set of clicks with one View.OnClickListener. Kind chooses the branch and target
 * is cast to that branch's type, so a mismatched pair throws ClassCastException, and any kind
 * outside 0 to 6 treats target as a TrackingConsentActivity. Branches cover onboarding sign-up,
 * re-centring the browse map, phone-prompt, edit-data and hidden-store actions, the privacy
 * account request, consent dismissal, and opening the basic-data consent detail. The privacy
 * branch builds its dialogs and popup on the spot and wires further listeners that carry their own
 * kinds.
 */
package app.onboarding

import analytics.Analytics
import analytics.AnalyticsEvent
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.PopupWindow
import android.widget.TextView
import app.analytics.store.FeatureFlags
import app.auth.dimPopupBackground
import app.auth.isNullOrEmpty
import app.browse.map.BrowseMapGoogle
import util.ConsentDescriptions
import welrinia.WelriNiaFragment as WelriNia
import app.locationpicker.googleplay.ScreenResultCallback
import app.solbenia.HiddenStoreItemView
import app.locationpicker.ItemClickListener
import app.postpurchase.phoneprompt.PhonePromptView2
import alviza.DeleteAccountClickAction
import app.privacy.EmailConfirmAction
import app.privacy.EmailConfirmClickAction
import app.privacy.PopupDismissListener
import alviza.SendDataClickAction
import app.rating.AlertDialogBuilder
import ui.debounce.DebouncedClickListener
import com.app.tgtg.R
import com.app.tgtg.activities.access.SignUpOptionsActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.edit.EditDataActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.alviza.AlviZaActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.trackingconsent.TrackingConsentActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.trackingconsent.model.TrackingConsentCategory
import com.google.android.gms.maps.model.LatLng

// Shared click listener; [kind] selects which screen's click handling runs on [target].
class TertiaryClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (this.kind) {
            0 -> {
                val pagerBinding = this.target as OnboardingFragment
                // Same sign-up flow as PrimaryClickListener kind 0 but without the skip analytics
                // event. Variant "B" starts SignUpOptionsActivity, "C" calls openSignUp, and the
                // activity is finished for every variant.
                val string = FeatureFlags.instance.onboardingVariant()
                if (string == "B") {
                    val activity = pagerBinding.requireActivity()
                    activity.startActivity(Intent(activity, SignUpOptionsActivity::class.java))
                    activity.overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
                } else if (string == "C") {
                    pagerBinding.onboardingViewModel.openSignUp()
                }
                pagerBinding.requireActivity().finish()
                return
            }
            1 -> {
                val prevPage = this.target as BrowseMapGoogle
                // Nothing happens until the user's position is known.
                if (prevPage.userLatLng != null) {
                    var moved = false
                    val mapBounds = prevPage.mapBounds
                    if (mapBounds != null) {
                        val mapWrapper = prevPage.googleMap
                        if (mapWrapper != null) {
                            // When both bounds and a map exist, the camera animates to fit the
                            // bounds with zero padding, and the fallback below is skipped.
                            mapWrapper.animateCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngBounds(mapBounds, 0))
                            moved = true
                        }
                    }
                    // Without bounds or a map, center on the user's position instead.
                    if (!moved) {
                        val latitude = prevPage.userLatLng!!.latitude
                        val longitude = prevPage.userLatLng!!.longitude
                        prevPage.moveToLocation(LatLng(latitude, longitude))
                    }
                }
                return
            }
            2 -> {
                (this.target as PhonePromptView2).presenter.onNegativeButtonClicked()
                return
            }
            3 -> {
                val editDataActivity = this.target as EditDataActivity
                // The edit-data close button goes through the activity's own back handling.
                editDataActivity.onBackPressed()
                return
            }
            4 -> {
                val storeItem = this.target as HiddenStoreItemView
                // Hands this row's item to the delete consumer, the counterpart of
                // SecondaryClickListener kind 6.
                storeItem.deleteConsumer.accept(storeItem.item)
                return
            }
            5 -> {
                val alviZaActivity = this.target as AlviZaActivity
                // In delete-account mode, a confirmation dialog is shown whose positive button
                // uses the warning background and runs DeleteAccountClickAction.
                if (alviZaActivity.getViewModel().isDeleteAccount()) {
                    val dialogBuilder = AlertDialogBuilder(alviZaActivity)
                    dialogBuilder.setTitle(R.string.privacy_delete_account_popup_title)
                    dialogBuilder.setDescription(R.string.privacy_delete_account_popup_description)
                    dialogBuilder.setPositiveText(R.string.privacy_delete_account_popup_positive_button)
                    dialogBuilder.setNegativeText(R.string.privacy_delete_account_popup_negative_button)
                    dialogBuilder.setPositiveBackground(R.drawable.button_primary_warning_bg_states)
                    dialogBuilder.setPositiveAction(DeleteAccountClickAction(alviZaActivity))
                    dialogBuilder.show()
                } else {
                    // Otherwise this is a data request, and the path taken depends on whether the
                    // signed-in user has an e-mail.
                    val email = alviZaActivity.getViewModel().session.getUser().email
                    if (isNullOrEmpty(email)) {
                        // No e-mail on file: ask the user to enter one first.
                        val emailConfirmAction = EmailConfirmAction.instance
                        val layoutInflater = alviZaActivity.getSystemService("layout_inflater") as LayoutInflater
                        val popupView = layoutInflater.inflate(R.layout.email_confirm_popup, null)
                        // The popup is inflated from email_confirm_popup and shown over the
                        // activity's container. Its outside area, confirm button and cancel button
                        // each get their action wrapped in a DebouncedClickListener.
                        val popupWindow = PopupWindow(popupView, -1, -2)
                        val positiveButton = popupView.findViewById<Button>(R.id.btnPositive)
                        val negativeButton = popupView.findViewById<Button>(R.id.btnNegative)
                        val emailField = popupView.findViewById<EditText>(R.id.etEmail)
                        val errorText = popupView.findViewById<TextView>(R.id.tvError)
                        val exterior = popupView.findViewById<View>(R.id.clPopupExterior)
                        val exteriorAction = ItemClickListener(popupWindow, 7)
                        exterior.setOnClickListener(DebouncedClickListener(exteriorAction))
                        val confirmAction = EmailConfirmClickAction(alviZaActivity, emailField, emailConfirmAction, errorText, popupWindow)
                        positiveButton.setOnClickListener(DebouncedClickListener(confirmAction))
                        val cancelAction = ScreenResultCallback(popupWindow, 4)
                        negativeButton.setOnClickListener(DebouncedClickListener(cancelAction))
                        // A PopupWindow only passes key input to its views when focusable, which
                        // the e-mail field needs.
                        popupWindow.setFocusable(true)
                        popupWindow.setSoftInputMode(16)
                        popupWindow.showAtLocation(alviZaActivity.binding.container as View, 17, 0, 0)
                        // The soft keyboard is requested as soon as the popup is showing; the
                        // dismiss listener and background dimming are added after that.
                        val inputMethodManager = alviZaActivity.getSystemService("input_method") as InputMethodManager
                        inputMethodManager.toggleSoftInput(1, 0)
                        popupWindow.setOnDismissListener(PopupDismissListener(alviZaActivity))
                        dimPopupBackground(popupWindow)
                    } else {
                        // With an e-mail on file, the dialog shows that address as its description
                        // and runs SendDataClickAction on confirmation. This branch is reached
                        // only when isNullOrEmpty(email) returned false.
                        val dialogBuilder = AlertDialogBuilder(alviZaActivity)
                        dialogBuilder.setTitle(R.string.privacy_request_data_popup_description)
                        dialogBuilder.description = email!!
                        dialogBuilder.setPositiveText(R.string.privacy_request_data_popup_positive_button)
                        dialogBuilder.setNegativeText(R.string.privacy_request_data_popup_negative_button)
                        dialogBuilder.setPositiveAction(SendDataClickAction(alviZaActivity))
                        dialogBuilder.show()
                    }
                }
                return
            }
            6 -> {
                val welriNia = this.target as WelriNia
                // Same consent-dismissal sequence as PrimaryClickListener kind 9, but it ends by
                // invoking the fragment's onPrimaryAction and then dismissing the fragment instead
                // of closing a screen.
                welriNia.viewModel.setTrackingAllowed(false)
                welriNia.viewModel.setConsentShown(true)
                welriNia.viewModel.saveTrackingAllowed()
                welriNia.viewModel.saveConsentShown()
                if (welriNia.viewModel.hasChanges()) {
                    welriNia.viewModel.applyChanges()
                }
                welriNia.initialiseAllTracking()
                Analytics.instance.logEvent(AnalyticsEvent.ACTION_TRACKING_OPTIN, "Opt_In", "Dismissed")
                welriNia.onPrimaryAction.invoke()
                welriNia.dismiss()
                return
            }
            else -> {
                val trackingConsentActivity = this.target as TrackingConsentActivity
                // Builds the technically necessary consent category under the
                // BASIC_DATA_COLLECTION key from two descriptions, basic data then technical data,
                // and opens its detail view.
                val list = arrayListOf(ConsentDescriptions.basicDataDescription(), ConsentDescriptions.technicalDataDescription())
                val trackingConsentCategory = TrackingConsentCategory(
                    "BASIC_DATA_COLLECTION",
                    R.string.privacy_tracking_consent_technically_necessary_header,
                    R.string.privacy_tracking_consent_technically_necessary_detail_description,
                    list
                )
                trackingConsentActivity.openCategoryDetail(trackingConsentCategory)
                return
            }
        }
    }
}
