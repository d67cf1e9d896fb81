/*
 * Runs one of several click actions, chosen by the integer id given at construction, on the object
 * stored in `view`. The id decides which screen type `view` is cast to and what runs on it:
 * sharing an item link, opening account details, ending or continuing the post-purchase flow,
 * retrying a category, going back, recording a necessary-only consent choice, or closing a dialog.
 * Any id that matches none of these goes to in-app message button handling, where `view` must be
 * the message view wrapper. Callers must pair each id with the right `view` type, or the cast
 * throws at click time.
 */
package app.observers

import android.app.Activity
import android.content.Intent
import android.view.View
import app.auth.dpToPx
import com.braze.ui.inappmessage.DefaultInAppMessageViewWrapper as ImmersiveMessageView
import app.morestuff.MoreStuffFragment
import app.rating.InfoDialogFragment
import analytics.Analytics
import analytics.AnalyticsEvent
import com.app.tgtg.R
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.activities.itemview.ItemViewViewModel
import com.app.tgtg.activities.postpurchase.success.impact.PostPurchaseImpactActivity
import com.app.tgtg.activities.recommendation.RecommendationActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.AccountDetailsActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.ProfileActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.trackingconsent.TrackingConsentActivity
import com.app.tgtg.model.remote.item.response.Item
import com.braze.models.inappmessage.IInAppMessageImmersive
import com.braze.models.inappmessage.MessageButton
import com.braze.support.BrazeLogger
import welrinia.WelriNiaFragment
import data.transactions.TransactionNavigator
import recommendation.CategoryView

/**
 * `view` is typed Any so one listener class can serve activities, fragments and message wrappers
 * alike; `viewId` decides which cast and action apply.
 */
class ViewClickListener(
    val view: Any,
    val viewId: Int
) : View.OnClickListener {
    /**
     * `v` is the clicked view; only the category retry and message-button branches read it, and
     * both assume it is non-null.
     */
    override fun onClick(v: View?) {
        when (viewId) {
            SHARE_ALIKE_ITEM -> {
                val activity = view as ItemViewActivity
                // If the item has not loaded yet (null), the click does nothing and no share event
                // is tracked.
                val item: Item? = activity.viewModel.item.value
                if (item != null) {
                    val model: ItemViewViewModel = activity.viewModel
                    model.analytics.trackEvent(AnalyticsEvent.ACTION_SHARE_ITEM_INITIATED)
                    dpToPx(48)
                    dpToPx(10)
                    val sharingUrl = "https://share.example/item/" + item.information.itemId + "/"
                    val intent = Intent(Intent.ACTION_SEND)
                    intent.type = "text/plain"
                    intent.putExtra(Intent.EXTRA_TEXT, sharingUrl)
                    // Wrapping the intent in a chooser asks the user to pick the receiving app
                    // each time instead of using a default.
                    activity.startActivity(Intent.createChooser(intent, ""))
                }
            }
            MORE_STUFF_SWITCH_ACCOUNT -> {
                val fragment = view as MoreStuffFragment
                val activity: Activity = fragment.requireActivity()
                activity.startActivity(Intent(activity, AccountDetailsActivity::class.java))
                // This must follow startActivity directly so the slide animation applies to that
                // transition.
                activity.overridePendingTransition(
                    R.anim.slide_in_from_right_to_left,
                    R.anim.slide_out_from_right_to_left
                )
            }
            FINISH_POST_PURCHASE_FLOW -> {
                val activity = view as PostPurchaseImpactActivity
                // With no pending items the screen closes with the reverse slide; otherwise the
                // navigator moves on to the next step, using the receipt id from saved state,
                // which is null if the key is missing.
                if (activity.viewModel.pendingItems().isEmpty()) {
                    activity.finish()
                    activity.overridePendingTransition(
                        R.anim.slide_in_from_left_to_right,
                        R.anim.slide_out_from_left_to_right
                    )
                } else {
                    TransactionNavigator.startNextStep(
                        activity,
                        activity.viewModel.savedStateHandle.get<String>("RECEIPT_ID"),
                        activity.viewModel.pendingItems()
                    )
                }
            }
            RETRY_TO_LOAD_CATEGORY ->
                (view as RecommendationActivity).onCategoryClicked(v as CategoryView)
            PROFILE_BACK_TO_HOME -> (view as ProfileActivity).onBackPressed()
            COOKIES_NECESSARY_ONLY -> {
                val dialog = view as WelriNiaFragment
                // The order is: mark as answered, reject analytics and marketing, sync only when
                // the view model asks for it, apply locally, track the choice, then run the
                // callbacks before dismissing; onClosed is optional.
                dialog.viewModel.setConsentAnswered(true)
                dialog.viewModel.rejectAnalytics()
                dialog.viewModel.rejectMarketing()
                if (dialog.viewModel.shouldSyncConsent()) {
                    dialog.viewModel.syncConsent()
                }
                dialog.applyConsent()
                Analytics.instance.trackEventWithParam(AnalyticsEvent.ACTION_TRACKING_OPTIN, "Opt_In", "Necessary")
                dialog.onConsentGiven.invoke()
                dialog.onClosed?.invoke()
                dialog.dismiss()
            }
            TRACKING_CONSENT_NECESSARY_ONLY -> {
                // This follows the same consent steps as the dialog branch, but it ends the
                // activity's consent flow instead of calling back and dismissing.
                val activity = view as TrackingConsentActivity
                activity.viewModel.setConsentAnswered(true)
                activity.viewModel.rejectAnalytics()
                activity.viewModel.rejectMarketing()
                if (activity.viewModel.shouldSyncConsent()) {
                    activity.viewModel.syncConsent()
                }
                activity.applyConsent()
                Analytics.instance.trackEventWithParam(AnalyticsEvent.ACTION_TRACKING_OPTIN, "Opt_In", "Necessary")
                activity.finishConsentFlow()
            }
            CLOSE_INFO_DIALOG_FRAGMENT -> {
                val fragment = view as InfoDialogFragment
                // The fragment's dialog can be null before it is created or after it is torn down,
                // so the click is ignored then.
                if (fragment.dialog != null) {
                    val dialog = fragment.dialog
                    dialog!!.dismiss()
                }
            }
            else -> {
                val messageView = view as ImmersiveMessageView
                val inAppMessage = messageView.inAppMessage as IInAppMessageImmersive
                // Button views and message buttons are matched by position, so the i-th button
                // view stands for the i-th MessageButton.
                if (inAppMessage.messageButtons.isNotEmpty()) {
                    // Find the message button matching the clicked button view
                    for (i in 0 until messageView.buttonViews!!.size) {
                        // For example, a click on the second button view matches at i = 1 and
                        // sends messageButtons[1] to the lifecycle listener.
                        if (v!!.id == messageView.buttonViews!![i].id) {
                            val button: MessageButton = inAppMessage.messageButtons[i]
                            messageView.inAppMessageViewLifecycleListener.onButtonClicked(
                                messageView.inAppMessageCloser,
                                button,
                                inAppMessage
                            )
                            return
                        }
                    }
                    // A click whose id matches no button view returns silently; the log below is
                    // reached only when the message has no buttons.
                    return
                }
                BrazeLogger.d(
                    "DefaultInAppMessageViewWrapper",
                    "Cannot create button click listener since this in-app message does not have message buttons."
                )
            }
        }
    }

    /**
     * These ids are private, so code outside this class must pass the matching raw numbers.
     */
    companion object {
        private const val QR_CODE_ITEM = 0
        private const val SHARE_ALIKE_ITEM = 1
        private const val MORE_STUFF_SWITCH_ACCOUNT = 2
        private const val FINISH_POST_PURCHASE_FLOW = 3
        private const val RETRY_TO_LOAD_CATEGORY = 4
        private const val PROFILE_BACK_TO_HOME = 5
        private const val COOKIES_NECESSARY_ONLY = 6
        private const val TRACKING_CONSENT_NECESSARY_ONLY = 7
        private const val CLOSE_INFO_DIALOG_FRAGMENT = 8
    }
}
