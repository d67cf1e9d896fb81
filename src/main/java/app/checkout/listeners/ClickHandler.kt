/*
 * Routes clicks for many unrelated screens through one listener. The integer action picks a
 * branch, and each branch casts the stored target to the type that branch expects. A target paired
 * with the wrong action therefore fails with a ClassCastException only when clicked. The branches
 * cover checkout, the item view, the location picker, order-list navigation, post-purchase
 * sharing, account details and tracking consent. Any action outside 0 to 6 falls to the else
 * branch, which treats the target as a TrackingConsentActivity.
 */
package app.checkout.listeners

import kotlinx.coroutines.Dispatchers
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.lifecycle.viewModelScope
import analytics.Analytics
import analytics.AnalyticsEvent
import com.app.tgtg.R
import com.app.tgtg.activities.checkout.fragments.EmbeddedCheckoutFragment
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessActivity
import com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessViewModel
import com.app.tgtg.activities.tabmorestuff.accountdetails.AccountDetailsActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.trackingconsent.TrackingConsentActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.trackingconsent.model.TrackingConsentCategory
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.trackingconsent.model.TrackingConsentDescription
import com.app.tgtg.activities.tabmorestuff.orders.ui.OrderListView
import app.share2.ShareCallback
import com.app.tgtg.services.sharing.ShareTarget
import app.share2.SharingButtonTag
import com.facebook.share.model.ShareHashtag
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.widget.ShareDialog
import welrinia.WelriNiaFragment
import kotlinx.coroutines.launch
import app.locationpicker.googleplay.GooglePlayLocationPickerView
import app.morestuff.MoreStuffFragment
import purchase.SnapchatShareJob
import app.rating.InstagramShareBottomSheet
import app.browse.ActionRunnable
import app.events.DelayedBannerPrompt

// Shared click listener; [action] selects which handler runs for [target].
class ClickHandler(private val target: Any, private val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> (target as EmbeddedCheckoutFragment).setPaymentOption(3)
            1 -> (target as ItemViewActivity).onButtonClick()
            // Back is sent to the picker view's host activity, not handled by the view itself.
            2 -> (target as GooglePlayLocationPickerView).hostActivity.onBackPressed()
            3 -> {
                val activity = (target as MoreStuffFragment).requireActivity()
                // The request is started on the activity, so the result with request code 1000
                // returns to the activity's onActivityResult, not to the fragment.
                activity.startActivityForResult(
                    Intent(
                        activity,
                        OrderListView::class.java
                    ), 1000
                )
                // Called right after starting the activity so the slide animation replaces the
                // default transition.
                activity.overridePendingTransition(
                    R.anim.slide_in_from_right_to_left,
                    R.anim.slide_out_from_right_to_left
                )
            }
            4 -> {
                val purchaseSuccessActivity = (target as PurchaseSuccessActivity)
                // The Instagram branch sets neither loading nor shareStarted, and it ignores
                // whether a URL exists. It offers a bottom sheet of matching targets instead.
                if (view.tag == SharingButtonTag.INSTAGRAM) {
                    // Here sharer!! throws when there is no sharer, while the other buttons check
                    // for null first.
                    val sharer = purchaseSuccessActivity.viewModel.sharer!!
                    val intent = Intent(Intent.ACTION_SEND)
                    intent.setType("image/*")
                    intent.setPackage("com.instagram.android")
                    val packageManager = sharer.context.packageManager
                    // Lists every activity in the Instagram package that accepts an image send
                    // intent and maps each one to an icon, a label and an activity class name. The
                    // list is empty if the package is not installed.
                    val targets = sharer.context.packageManager
                        .queryIntentActivities(intent, 0)
                        .map {
                            ShareTarget(
                                it.loadIcon(packageManager),
                                it.loadLabel(packageManager).toString(),
                                it.activityInfo.name
                            )
                        }
                    InstagramShareBottomSheet(
                        purchaseSuccessActivity,
                        targets,
                        ActionRunnable(purchaseSuccessActivity, 1),
                        DelayedBannerPrompt(purchaseSuccessActivity, 6),
                        purchaseSuccessActivity
                    ).show()
                } else {
                    val viewModel: PurchaseSuccessViewModel = purchaseSuccessActivity.viewModel
                    // The tag must be a SharingButtonTag, and a null tag or any other type throws
                    // here.
                    val tag = view.tag as SharingButtonTag
                    // Without a sharer the click does nothing, and neither flag below is set.
                    if (viewModel.sharer != null) {
                        // Both flags are set before the branch runs, so they stay true even when a
                        // branch then skips sharing because the URL is empty.
                        viewModel.shareStarted.value = true
                        viewModel.loading.value = true
                        // SharingButtonTag ordinals: 0 Facebook, 1 Snapchat, 3 Twitter, 4 other apps
                        when (tag.ordinal) {
                            // Facebook needs a callback manager and a non-empty share URL.
                            // shareUrl() is called again after the check instead of reusing url.
                            0 -> if (viewModel.callbackManager != null) {
                                val url = viewModel.shareUrl()
                                if (!url.isNullOrEmpty() && viewModel.callbackManager != null) {
                                    val sharer = viewModel.sharer
                                    if (sharer != null) {
                                        val link = viewModel.shareUrl()!!
                                        val callbackManager = viewModel.callbackManager!!
                                        val onResult = androidx.biometric.k_2(viewModel, 6)
                                        val content = ShareLinkContent.Builder()
                                            .setContentUrl(Uri.parse(link))
                                            .setShareHashtag(
                                                ShareHashtag.Builder().setHashtag("#FoodSaverApp").build()
                                            )
                                            .build()
                                        // Casting sharer.context to Activity throws if the sharer
                                        // holds a non-activity context.
                                        val dialog = ShareDialog(sharer.context as Activity)
                                        dialog.show(content)
                                        // The dialog's result reaches ShareCallback, wrapping
                                        // onResult, through the view model's callback manager.
                                        dialog.registerCallback(callbackManager, ShareCallback(onResult))
                                    }
                                    viewModel.trackShare("Facebook")
                                }
                            }
                            1 -> {
                                // Whatever loading held before, it ends this block as true.
                                if (viewModel.loading.value != null) {
                                    if (!viewModel.loading.value!!) {
                                        viewModel.loading.value = true
                                    }
                                } else {
                                    viewModel.loading.value = true
                                }
                                // The share runs as a SnapchatShareJob in the view model's scope
                                // on the IO dispatcher. It does not block the click and is
                                // cancelled along with the view model. Tracking below fires at
                                // once, before the job finishes.
                                viewModel.viewModelScope.launch(
                                    Dispatchers.IO,
                                    block = SnapchatShareJob(viewModel, null)
                                )
                                viewModel.trackShare("Snapchat")
                            }
                            3 -> {
                                val url = viewModel.shareUrl()
                                if (!url.isNullOrEmpty()) {
                                    viewModel.sharer!!
                                    val link = viewModel.shareUrl()!!
                                    // The hashtag is URL-encoded and the link is inserted as is.
                                    // For example, Uri.encode("#FoodSaverApp") gives
                                    // text=%23FoodSaverApp.
                                    val tweetUrl = String.format(
                                        "https://twitter.com/intent/tweet?text=%s&url=%s",
                                        *arrayOf<Any>(Uri.encode("#FoodSaverApp"), link)
                                    )
                                    val intent = Intent("android.intent.action.VIEW", Uri.parse(tweetUrl))
                                    // The intent is limited to the Twitter app package. It is not
                                    // started here but published through shareIntent for an
                                    // observer to launch.
                                    intent.setPackage("com.twitter.android")
                                    viewModel.shareIntent.value = intent
                                    viewModel.trackShare("Twitter")
                                }
                            }
                            4 -> {
                                val url = viewModel.shareUrl()
                                if (!url.isNullOrEmpty()) {
                                    viewModel.sharer!!
                                    val link = viewModel.shareUrl()!!
                                    // Plain-text send with the link as its only extra and no
                                    // package set, so any app that handles sends can take it. Like
                                    // the Twitter intent, it is only published through
                                    // shareIntent.
                                    val intent = Intent("android.intent.action.SEND")
                                    intent.setType("text/plain")
                                    intent.putExtra("android.intent.extra.TEXT", link)
                                    viewModel.shareIntent.value = intent
                                    viewModel.trackShare("Other")
                                }
                            }
                        }
                    }
                }
            }
            5 -> (target as AccountDetailsActivity).onBackPressed()
            6 -> {
                val welriNiaFragment = (target as WelriNiaFragment)
                // Opens the marketing consent category with a fixed header, a detail text and two
                // descriptions of two bullets each, all given as string resource ids.
                welriNiaFragment.openCategory(
                    TrackingConsentCategory(
                        "MARKETING",
                        R.string.privacy_tracking_consent_marketing_header,
                        R.string.privacy_tracking_consent_marketing_detail_description,
                        arrayListOf(
                            TrackingConsentDescription(
                                R.string.privacy_tracking_consent_marketing_description_1,
                                arrayListOf(
                                    R.string.privacy_tracking_consent_marketing_description_1_bullet_1,
                                    R.string.privacy_tracking_consent_marketing_description_1_bullet_2
                                )
                            ), TrackingConsentDescription(
                                R.string.privacy_tracking_consent_marketing_description_2,
                                arrayListOf(
                                    R.string.privacy_tracking_consent_marketing_description_2_bullet_1,
                                    R.string.privacy_tracking_consent_marketing_description_2_bullet_2
                                )
                            )
                        )
                    )
                )
            }
            else -> {
                val trackingConsentActivity = (target as TrackingConsentActivity)
                // Accepting everything and then saving only when the view model reports pending
                // changes skips the save when all consents were already granted.
                trackingConsentActivity.viewModel.acceptAll()
                if (trackingConsentActivity.viewModel.hasPendingChanges()) {
                    trackingConsentActivity.viewModel.saveChanges()
                }
                // Tracking is initialised after the save. The opt-in is then logged to analytics,
                // and the activity finishes with its result only after all of these calls.
                trackingConsentActivity.initialiseAllTracking()
                Analytics.trackEvent(
                    AnalyticsEvent.ACTION_TRACKING_OPTIN,
                    "Opt_In",
                    "Everything"
                )
                trackingConsentActivity.finishWithResult()
            }
        }
    }
}
