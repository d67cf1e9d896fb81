/*
 * Turns a single View.OnClickListener into one of nine click behaviours, chosen by kind, each
 * acting on target cast to the screen type that behaviour needs. The branches share no state: each
 * one reads what it needs from the target at click time, such as view models, settings or map
 * bounds. They then change it, show a sheet, dialog or toast, or log analytics.
 */
package app.checkout.listeners

import android.app.Dialog
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.app.tgtg.R
import com.app.tgtg.activities.checkout.fragments.EmbeddedCheckoutFragment
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.activities.postpurchase.success.impact.PostPurchaseImpactActivity
import com.app.tgtg.activities.recommendation.RecommendationActivity
import com.app.tgtg.activities.recommendation.RecommendationSelectorCategoryView
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.trackingconsent.TrackingConsentDetailActivity
import com.braze.ui.inappmessage.views.InAppMessageFullView
import com.huawei.hms.maps.CameraUpdateFactory
import com.huawei.hms.maps.model.LatLng
import analytics.Analytics
import analytics.AnalyticsEvent
import app.biodata.UserDataManager
import app.morestuff.MoreStuffFragment
import app.auth.isNetworkConnected
import app.browse.map.BrowseMapHuawei
import app.postpurchase2.ImpactDismissListener
import app.rating.ImpactComingSoonBottomSheet
import welrinia.WelriNiaFragment
import launcher.ExternalAppLauncher

/**
 * kind and target must be created as a matching pair, because a wrong target type throws
 * ClassCastException only when the view is clicked; a kind outside 0..8 makes the click do
 * nothing.
 */
class ClickHandler2(
    val target: Any,
    val kind: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                with(target as EmbeddedCheckoutFragment) {
                    // Reads the current amount and writes it back one lower, so 3 becomes 2; any
                    // limit on the value is left to setSelectedAmount.
                    setSelectedAmount(getSelectedAmount() - 1)
                }
            }
            1 -> {
                with(target as ItemViewActivity) {
                    getViewModel().checkoutPending = false
                    // The !! throws if the item has no value yet, so this branch relies on the
                    // item being loaded before the view can be clicked.
                    val item = getViewModel().item.value!!
                    // The source is the "enter_from" tracking parameter, or null when the
                    // parameters have no such key.
                    val source = getViewModel().getTrackingParams().getParams()["enter_from"] as String?
                    val checkoutFragment = EmbeddedCheckoutFragment.Factory.newInstance2(item, source, "adyencheckout://itemview.example")
                    // The checkout fragment is shown as a dialog in the activity's support
                    // fragment manager under the tag "CHECKOUT".
                    checkoutFragment.show(supportFragmentManager, "CHECKOUT")
                }
            }
            2 -> {
                val fragment = target as MoreStuffFragment
                // Without a connection nothing is logged or opened; the user only sees the
                // connection error toast.
                if (fragment.requireContext().isNetworkConnected()) {
                    val analytics = Analytics.instance
                    analytics.logEvent(AnalyticsEvent.SCREEN_BLOG)

                    val activity = fragment.requireActivity()
                    // The blog URL is read from the user settings at each click, not when the
                    // listener is created.
                    val url = UserDataManager.instance.getUserSettings().blogUrl
                    ExternalAppLauncher.openWebView(activity, "blog", url, R.string.webview_blog_title)
                } else {
                    fragment.showToast(R.string.generic_error_unable_to_connect_to_internet_please_try_again_later)
                }
            }
            3 -> {
                (target as AlertDialog).dismiss()
            }
            4 -> {
                with(target as BrowseMapHuawei) {
                    // Nothing happens until a current location is known; then it moves to the
                    // visible bounds if there are any, else to the location itself.
                    if (currentLatLng != null) {
                        val visibleBounds = latLngBounds
                        if (visibleBounds != null) {
                            // When map is null the camera call is skipped without any fallback.
                            val map = this.map
                            map?.animateCamera(CameraUpdateFactory.newLatLngBounds(visibleBounds, 0))
                        } else animateToLocation(LatLng(currentLatLng!!.latitude, currentLatLng!!.longitude))
                    }
                }
            }
            5 -> {
                with(target as PostPurchaseImpactActivity) {
                    val model = getViewModel()
                    model.analytics.logEvent(AnalyticsEvent.ACTION_SEE_IMPACT, "Source", "Celebration_Screen")
                    val impactComingSoonBottomSheet: Dialog = ImpactComingSoonBottomSheet(this)
                    // The dismiss listener is given the activity so that closing the sheet can be
                    // handled there.
                    impactComingSoonBottomSheet.setOnDismissListener(ImpactDismissListener(this))
                    impactComingSoonBottomSheet.show()
                }
            }
            6 -> {
                with(target as RecommendationActivity) {
                    // The clicked view itself is passed on, so this listener must be attached to a
                    // RecommendationSelectorCategoryView.
                    onCategoryClicked(v as RecommendationSelectorCategoryView)
                }
            }
            7 -> {
                with(target as WelriNiaFragment) {
                    // Order of steps: accept everything, save consent if required, start tracking,
                    // log the opt-in, run the primary and then the optional secondary callback,
                    // and dismiss last.
                    viewModel.acceptAll()
                    if (viewModel.shouldSaveConsent()) viewModel.saveConsent()
                    initialiseAllTracking()
                    val analytics = Analytics.instance
                    analytics.logEvent(AnalyticsEvent.ACTION_TRACKING_OPTIN, "Opt_In", "Everything")
                    onPrimaryAction.invoke()
                    val secondaryAction = onSecondaryAction
                    // The secondary callback is nullable and is skipped when it is not set.
                    secondaryAction?.invoke()
                    dismiss()
                }
            }
            8 -> {
                with(target as TrackingConsentDetailActivity) {
                    // The click behaves exactly like a back press on this activity.
                    onBackPressed()
                }
            }
        }
    }
}
