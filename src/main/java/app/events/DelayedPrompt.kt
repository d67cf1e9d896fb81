/*
 * Runnable that, when run, carries out one small deferred action on the object it was built with,
 * choosing both the action and the target's expected type from kind. Each branch casts target
 * without a check, so pairing a kind with the wrong object type throws ClassCastException at run
 * time rather than doing nothing. Branches change the target's views, fragments or stored settings
 * directly; none returns a value or reports back to the caller.
 */
package app.events

import android.transition.TransitionManager
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.auth.dpToPx
import app.biodata.AppSettings2
import app.biodata.UserDataManager
import app.injection.MainPresenter
import app.morestuff.DiscoverFragment
import app.morestuff.MoreStuffFragment
import app.rating.ImpactComingSoonBottomSheet
import com.app.tgtg.R
import com.app.tgtg.activities.checkout.fragments.EmbeddedCheckoutFragment
import com.app.tgtg.activities.donations.DonationActivity
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.orderview.OrderActivity
import com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.vouchers.addvoucher.AddVoucherActivity
import com.google.firebase.messaging.FirebaseMessaging

// Shared delayed task; kind selects which target type and action apply.
class DelayedPrompt(val target: Any, val kind: Int) : Runnable {
    /**
     * Any kind outside 1..10 does nothing.
     */
    override fun run() {
        when (kind) {
            1 -> {
                val activity = target as DonationActivity
                // The cast accepts null, so when no fragment with the CHECKOUT tag is attached the
                // branch skips the refresh without error.
                val fragment = activity.supportFragmentManager.findFragmentByTag("CHECKOUT") as EmbeddedCheckoutFragment?
                if (fragment != null) {
                    fragment.refresh(true)
                }
            }
            2 -> {
                val mainPresenter = target as MainPresenter
                mainPresenter.router.openPushOptIn()
            }
            3 -> {
                val dialog = target as View
                dialog.visibility = View.GONE
            }
            4 -> {
                val homeFragment = target as DiscoverFragment
                homeFragment.showNSToolTip()
            }
            5 -> {
                val moreStuff = target as MoreStuffFragment
                // Toggles business mode: the stored flag falls back to the current user's
                // isBusiness and is then negated, so with nothing stored and isBusiness true the
                // new value is false.
                val isBusinessMode = !AppSettings2.settings.getBoolean(
                    "isBusinessMode",
                    UserDataManager.instance.currentUser().isBusiness
                )
                // apply() writes to disk asynchronously, but later reads of the same preferences
                // already see the new value.
                AppSettings2.settings.edit().putBoolean("isBusinessMode", isBusinessMode).apply()
                moreStuff.updateBusinessMode(isBusinessMode)
                val activity = moreStuff.activity
                // The bottom navigation only changes when the fragment is attached to a
                // MainActivity; a detached fragment only updates itself and the setting.
                if (activity != null && activity is MainActivity) {
                    activity.presenter.setBottomNavVisible(isBusinessMode)
                }
            }
            6 -> {
                // Sets 16 dp side padding and zero top padding on the order list, with the bottom
                // padding taken from the activity's bottomPadding value.
                val orderActivity = target as OrderActivity
                (orderActivity.findCachedView(R.id.rvOrder) as RecyclerView)
                    .setPadding(dpToPx(16), 0, dpToPx(16), orderActivity.bottomPadding)
            }
            7 -> {
                val activity = target as PurchaseSuccessActivity
                // Starting the transition before the visibility changes lets the framework animate
                // the swap of the two buttons.
                TransitionManager.beginDelayedTransition(activity.binding.container)
                // INVISIBLE keeps the secondary button's space in the layout, so the container
                // does not shift around it.
                activity.binding.btnSecondary.visibility = View.INVISIBLE
                activity.binding.btnSecondary.isClickable = false
                val btnPositive: View = activity.binding.btnPositive
                btnPositive.visibility = View.VISIBLE
            }
            8 -> {
                val activity = target as AddVoucherActivity
                // The field is looked up twice; the non-null assertion below throws if the view is
                // missing, before any keyboard request.
                val textField = activity.findCachedViewById(R.id.textField) as EditText?
                textField!!.requestFocus()
                // input_method is the name under which the platform InputMethodManager is
                // registered.
                val systemService = activity.getSystemService("input_method")
                (systemService as InputMethodManager).showSoftInput(
                    activity.findCachedViewById(R.id.textField) as EditText?,
                    InputMethodManager.SHOW_IMPLICIT
                )
            }
            9 -> {
                val sheet = target as ImpactComingSoonBottomSheet
                sheet.dismiss()
            }
            10 -> {
                val fcm = target as FirebaseMessaging
                // With auto-init on, fetching the token starts the registration sync.
                if (fcm.isAutoInitEnabled) fcm.token
            }
            else -> {}
        }
    }
}
