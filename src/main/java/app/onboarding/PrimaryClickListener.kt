/*
 * Handles clicks for several unrelated screens with one View.OnClickListener: the integer kind
 * picks a branch, and that branch casts target to the type it needs before calling into it. Each
 * branch ends with return, so one handler runs per click. A caller must pair each kind with a
 * target of the matching type, or the cast throws ClassCastException. Any kind other than 0 to 9
 * falls through to the impact bottom-sheet branch.
 */
package app.onboarding

import analytics.Analytics
import analytics.AnalyticsEvent
import android.content.Intent
import android.view.View
import android.widget.PopupWindow
import app.analytics.store.FeatureFlags
import app.auth.isNetworkConnected
import app.biodata.AppSettingsManager as ConfigManager
import launcher.ExternalAppLauncher
import app.injection.MainView2
import app.morestuff.MoreStuffFragment
import app.rating.ImpactComingSoonBottomSheet
import recommendation.CollectionTimeView
import com.app.tgtg.R
import com.app.tgtg.activities.access.SignUpOptionsActivity
import com.app.tgtg.activities.checkout.fragments.EmbeddedCheckoutFragment
import com.app.tgtg.activities.recommendation.RecommendationActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.PaymentDetailActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.hiddenstores.HiddenStoresActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.PrivacyActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.trackingconsent.TrackingConsentActivity

// Shared click listener; [kind] selects which screen's click handling runs on [target].
class PrimaryClickListener(
    val target: Any,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val fragment = target as OnboardingFragment
                // Skip on onboarding logs the skip with the current page name, then branches on
                // the onboarding variant. Variant "B" opens SignUpOptionsActivity with a slide
                // transition, "C" asks the view model to open sign-up, and any other value only
                // finishes.
                fragment.eventTrackingManager.logEvent(AnalyticsEvent.ACTION_SKIP_HOW_IT_WORKS, "Source", fragment.currentPageName)
                val variant = FeatureFlags.instance.onboardingVariant()
                if (variant == "B") {
                    val activity = fragment.requireActivity()
                    activity.startActivity(Intent(activity, SignUpOptionsActivity::class.java))
                    activity.overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
                } else if (variant == "C") {
                    fragment.onboardingViewModel.openSignUp()
                }
                // Runs for every variant, so the onboarding activity is closed whether or not a
                // sign-up screen was started first.
                fragment.requireActivity().finish()
                return
            }
            1 -> {
                val fragment = target as EmbeddedCheckoutFragment
                fragment.showStep(1)
                return
            }
            2 -> {
                val mainView = target as MainView2
                mainView.appUpdateManager.completeUpdate()
                return
            }
            3 -> {
                val fragment = target as MoreStuffFragment
                val context = fragment.requireContext()
                // The terms page is opened only when a connection exists; without one the user
                // gets a toast and nothing is opened.
                if (isNetworkConnected(context)) {
                    val termsUrl = ConfigManager.instance.configuration.termsUrl
                    val activity = fragment.requireActivity()
                    ExternalAppLauncher.openWebView(activity, "termsAndConditions", termsUrl, R.string.webview_terms_and_condition_title)
                } else {
                    fragment.showToast(R.string.generic_error_unable_to_connect_to_internet_please_try_again_later)
                }
                return
            }
            4 -> {
                val popupWindow = target as PopupWindow
                popupWindow.dismiss()
                return
            }
            5 -> {
                val activity = target as RecommendationActivity
                // The clicked view itself is the chosen time slot, so this listener must be
                // attached to a CollectionTimeView or the cast fails.
                activity.selectCollectionTime(view as CollectionTimeView)
                return
            }
            6 -> {
                val activity = target as PaymentDetailActivity
                activity.onBackPressed()
                return
            }
            7 -> {
                val activity = target as HiddenStoresActivity
                val viewModel = activity.viewModel
                val mode = viewModel.listMode.value
                // Toggles the hidden-stores list mode: 0 becomes 1, while null or any other value
                // becomes 0. For example, 2 goes to 0, and a second click then gives 1.
                if (mode == null || mode != 0) {
                    viewModel.listMode.value = 0
                } else {
                    viewModel.listMode.value = 1
                }
                return
            }
            8 -> {
                val activity = target as PrivacyActivity
                activity.onBackPressed()
                return
            }
            9 -> {
                val activity = target as TrackingConsentActivity
                // Tracking-consent dismissal records tracking as not allowed and consent as shown,
                // then persists both. It applies pending changes only when the view model reports
                // some. Then it re-initialises tracking, logs the dismissal and closes the screen,
                // in that order.
                activity.viewModel.setTrackingAllowed(false)
                activity.viewModel.setConsentShown(true)
                activity.viewModel.saveTrackingAllowed()
                activity.viewModel.saveConsentShown()
                if (activity.viewModel.hasChanges()) {
                    activity.viewModel.applyChanges()
                }
                activity.initialiseAllTracking()
                Analytics.instance.logEvent(AnalyticsEvent.ACTION_TRACKING_OPTIN, "Opt_In", "Dismissed")
                activity.closeScreen()
                return
            }
            else -> {
                // Reached for kind 10 and above or for negative kinds. Records interest in the
                // impact feature and marks the thumbs-up icon, label and container as the selected
                // answer.
                val bottomSheet = target as ImpactComingSoonBottomSheet
                Analytics.instance.logEvent(AnalyticsEvent.ACTION_IMPACT_FEEDBACK, "Answer", "Interested")
                val icon = bottomSheet.binding.ivThumbsUp
                val label = bottomSheet.binding.tvThumbsUp
                val container = bottomSheet.binding.llThumbsUp
                bottomSheet.applySelectedStyle(icon, label, container)
                return
            }
        }
    }
}
