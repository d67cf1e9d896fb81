/*
 * Wraps the cancel path of a third-party payment wait as a no-argument function. Nothing happens
 * unless the fragment still has a dialog. If it does, the order id goes to the fragment's callback
 * when one is set. Without a callback, a delayed runnable is posted for an ItemViewActivity or
 * DonationActivity host. The cancel event is then tracked and the dialog dismissed.
 */
package app.rating

import android.os.Handler
import android.os.Looper
import analytics.Analytics
import analytics.AnalyticsEvent
import androidx.appcompat.widget.x0_2
import app.events.DelayedPrompt
import com.app.tgtg.activities.donations.DonationActivity
import com.app.tgtg.activities.itemview.ItemViewActivity

/**
 * Cancels a pending third-party payment and closes the dialog.
 * */
class CancelPaymentAction(
        private val fragment: WaitForThirdPartyFragment,
        private val orderId: String?
) : () -> Unit {
    override fun invoke() {
        // A null dialog means nothing runs at all, including the analytics event.
        fragment.dialog?.let { dialog ->
            if (fragment.callback != null) {
                // The callback takes precedence, so the activity-specific delayed posts only
                // happen when no callback is set.
                fragment.callback?.onResult(orderId)
            } else fragment.activity.let { activity ->
                when (activity) {
                    is ItemViewActivity -> {
                        // Both branches wait 500 ms. A host of any other activity type gets no
                        // delayed post.
                        Handler(Looper.getMainLooper()).postDelayed(x0_2(activity, 1), 500)
                    }
                    is DonationActivity -> {
                        Handler().postDelayed(DelayedPrompt(activity, 1), 500)
                    }
                }
            }
            // A null order id is sent as an empty string, so the property is always present.
            Analytics.shared.trackSingleProperty(AnalyticsEvent.ACTION_CANCEL_THIRDPARTY_PAYMENT, "Order_Id", orderId
                    ?: "")
            dialog.dismiss()
        }
    }
}
