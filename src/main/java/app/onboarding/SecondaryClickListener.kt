/*
 * Handles clicks for a second set of screens with one View.OnClickListener: kind chooses the
 * branch, and target is cast to that branch's type, so a kind paired with the wrong target throws
 * ClassCastException. Kinds 0 to 9 have their own branches, and every other kind treats target as
 * an in-app message modal whose clickable view, when present, is clicked. Several branches only
 * dismiss, finish or go back; others start activities, forward to a presenter or consumer, or
 * update a bottom sheet.
 */
package app.onboarding

import analytics.Analytics
import analytics.AnalyticsEvent
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AlertDialog
import base.BaseActivity
import app.auth.isNetworkConnected
import welrinia.CookieDetailsDialogFragment as CookiesInfoDialog
import app.discover.rating.RecommendationPreferencesView as DiscoverRatingView
import app.solbenia.HiddenStoreItemView
import app.locationpicker.LocationPickerView
import app.morestuff.MoreStuffFragment
import app.postpurchase.phoneprompt.PhonePromptView2
import app.rating.ImpactComingSoonBottomSheet
import com.app.tgtg.R
import com.app.tgtg.activities.recommendation.RecommendationActivity
import com.app.tgtg.activities.storesignup.StoreSignupActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.alviza.AlviZaActivity
import com.braze.ui.inappmessage.views.InAppMessageModalView

// Shared click listener; [kind] selects which screen's click handling runs on [target].
class SecondaryClickListener(
    val target: Any,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val fragment = target as OnboardingFragment
                // Back from the onboarding pages logs the back action with the current page name,
                // then finishes the activity outright.
                fragment.eventTrackingManager.logEvent(AnalyticsEvent.ACTION_TRACKING_HOW_WORKS_BACK, "Source", fragment.currentPageName)
                fragment.requireActivity().finish()
                return
            }
            1 -> {
                val dialog = target as AlertDialog
                dialog.dismiss()
                return
            }
            2 -> {
                val locationPicker = target as LocationPickerView
                locationPicker.activity.onBackPressed()
                return
            }
            3 -> {
                val fragment = target as MoreStuffFragment
                val context = fragment.requireContext()
                // Store sign-up is started only with a connection, as a result request with code
                // 710 and a slide transition; otherwise a toast is shown.
                if (isNetworkConnected(context)) {
                    val activity = fragment.requireActivity()
                    activity.startActivityForResult(Intent(activity, StoreSignupActivity::class.java), 710)
                    activity.overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
                } else {
                    fragment.showToast(R.string.generic_error_unable_to_connect_to_internet_please_try_again_later)
                }
                return
            }
            4 -> {
                (target as PhonePromptView2).presenter.onPositiveButtonClicked()
                return
            }
            5 -> {
                val discoverRatingView = target as DiscoverRatingView
                // The value derived from the view's context is cast to BaseActivity. That activity
                // then starts RecommendationActivity for result 656 with IS_FROM_DISCOVER set to
                // true.
                val activity = dagger.hilt.android.internal.managers.f_2.b(discoverRatingView.context) as BaseActivity
                val intent = Intent(activity, RecommendationActivity::class.java)
                intent.putExtra("IS_FROM_DISCOVER", true)
                activity.startActivityForResult(intent, 656)
                activity.overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
                return
            }
            6 -> {
                val storeItem = target as HiddenStoreItemView
                // Passes this row's item to the show consumer; TertiaryClickListener kind 4 passes
                // the same item to the delete consumer.
                storeItem.showConsumer.accept(storeItem.item)
                return
            }
            7 -> {
                val activity = target as AlviZaActivity
                activity.onBackPressed()
                return
            }
            8 -> {
                val dialog = target as CookiesInfoDialog
                dialog.dismiss()
                return
            }
            9 -> {
                val bottomSheet = target as ImpactComingSoonBottomSheet
                // Counterpart of PrimaryClickListener's default branch: logs lack of interest and
                // marks the thumbs-down icon, label and container as the selected answer.
                Analytics.instance.logEvent(AnalyticsEvent.ACTION_IMPACT_FEEDBACK, "Answer", "Not_Interested")
                val icon = bottomSheet.binding.ivThumbsDown
                val label = bottomSheet.binding.tvThumbsDown
                val container = bottomSheet.binding.llThumbsDown
                bottomSheet.applySelectedStyle(icon, label, container)
                return
            }
            else -> {
                (target as InAppMessageModalView).messageClickableView?.performClick()
                return
            }
        }
    }
}
