package app.events

import android.app.Activity
import android.content.IntentSender
import android.view.View
import android.view.ViewGroup
import app.auth.addBottomMargin
import app.auth.dpToPx
import app.checkout.listeners.PaymentFragment
import app.injection.MainView2
import app.injection2.LandingFragment
import app.locationpicker.LocationPickerView
import base.BaseActivity
import bo.app.l1_2
import bo.app.t1_2
import com.app.tgtg.R
import com.app.tgtg.activities.tabdiscover.browsebuckets.BucketBrowserActivity
import com.app.tgtg.customview.LocationpickerOverlayHuawei
import com.app.tgtg.customview.RecommendationEmptyCard
import com.app.tgtg.model.remote.order.AuthorizationPayload
import com.braintreepayments.api.PayPalAccountNonce
import com.braze.support.BrazeLogger
import com.google.firebase.messaging.FirebaseMessaging
import com.huawei.hms.maps.HuaweiMap
import app.view.e0
import zh.f0_2

// Shared callback; kind selects which target type and branch apply.
class UpdateCheckCallback(val target: Any, val kind: Int) : ie.d_2, uk.b_2, HuaweiMap.OnCameraMoveListener, bg.c_2, s0.n_2, ie.f_2 {
    /**
     * Insets are applied at most once per view; the insets are returned unchanged either way.
     */
    override fun a(view: View?, e: e0): e0 {
        val message = target as View
        val inAppMessageView = message as j8.c_2
        if (!inAppMessageView.hasAppliedWindowInsets()) {
            BrazeLogger.v(e8.d_2.o, "Calling applyWindowInsets on in-app message view.")
            inAppMessageView.applyWindowInsets(e)
        } else {
            BrazeLogger.d(e8.d_2.o, "Not reapplying window insets to in-app message view.")
        }
        return e
    }

    /**
     * kind 1 expects a LandingFragment target; any other kind is treated as BucketBrowserActivity,
     * so a mismatched target throws ClassCastException.
     */
    override fun accept(param: Any?) {
        when (kind) {
            1 -> {
                val fragment = target as LandingFragment
                val insets = param as BaseActivity.Insets
                // Throws if the fragment's binding is null.
                val binding = fragment.binding!!
                addBottomMargin(binding.btnHaveAccount, insets.navigationBarHeight)
            }
            else -> {
                val activity = target as BucketBrowserActivity
                val margins = param as BaseActivity.Insets
                val group: ViewGroup = activity.findCachedViewById(R.id.recommendationEmptyCard) as RecommendationEmptyCard
                val paddingLeft = (activity.findCachedViewById(R.id.recommendationEmptyCard) as RecommendationEmptyCard).paddingLeft
                val top = margins.top
                // Left and right padding are kept. Top becomes 48dp plus the top inset, and bottom
                // becomes the bottom inset.
                group.setPadding(
                    paddingLeft, dpToPx(48) + top,
                    (activity.findCachedViewById(R.id.recommendationEmptyCard) as RecommendationEmptyCard).paddingRight, margins.bottom
                )
            }
        }
    }

    /**
     * The error and the nonce are checked independently, so both can apply in one call.
     */
    fun b(nonce: PayPalAccountNonce?, error: Exception?) {
        val fragment = target as PaymentFragment
        if (error != null) {
            fragment.onPaymentFailed()
        }
        if (nonce != null) {
            // Null when no current payment method is set; it is passed through as-is.
            val paymentTypeName = fragment.viewModel().currentPaymentMethods()?.paymentType?.name
            fragment.authorizePayment(
                AuthorizationPayload(
                    savePaymentMethod = false,
                    paymentType = paymentTypeName,
                    type = "braintreeAuthorizationPayload",
                    payload = nonce.a
                )
            )
        }
    }

    /**
     * kind 7 expects a String target and an f0_2 parameter; any other kind expects a remote config
     * request target.
     */
    override fun c(param: Any?): ie.g_2 {
        when (kind) {
            7 -> {
                val senderId = target as String
                return FirebaseMessaging.k(senderId, param as f0_2)
            }
            else -> {
                val request = target as com.google.firebase.remoteconfig.internal.a.a_2
                return ie.j_2.e(request)
            }
        }
    }

    override fun onCameraMove() {
        val view = target as LocationPickerView
        (view.findCachedViewById(R.id.locationOverLayHuawei) as LocationpickerOverlayHuawei).onMapMoved()
    }

    /**
     * Proceeds only when updateInfo.a is 2 and the lookup is non-null. Otherwise nothing happens.
     */
    override fun onSuccess(param: Any?) {
        val activity = target as MainView2
        val updateInfo = param as qf.a
        if (updateInfo.a == 2 && updateInfo.a(qf.c_2.c(0)) != null) {
            try {
                activity.appUpdateManager.c(activity)
                val updateManager = activity.appUpdateManager
                updateManager.d(updateInfo, 0, activity.context as Activity, 1269)
            } catch (e: IntentSender.SendIntentException) {
                e.printStackTrace()
            }
        }
    }

    override fun onFailure(param: Exception?) {
        l1_2.a(target as t1_2, param)
    }
}
