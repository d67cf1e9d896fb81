/*
 * Checks once, after layout, whether the payment icon row fits. If its first or last icon is fully
 * clipped, or the two differ in width, the row is rebuilt from only the "adyenPaymentMethod"
 * entries, each an icon view with weight 1 so they share the row's width.
 */
package app.paymentdetail

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import app.rating.PaymentOptionIconView as PaymentIconView
import com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.PaymentDetailActivity
import com.app.tgtg.model.remote.payment.PaymentMethods

class PaymentIconsLayoutListener(
    val rootView: View,
    val activity: PaymentDetailActivity,
    val paymentMethods: MutableList<PaymentMethods?>
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Removing itself first makes this a one-shot check; otherwise each later layout pass
        // would repeat it.
        rootView.viewTreeObserver.removeOnGlobalLayoutListener(this)
        val firstView: Rect = Rect()
        val rightView: Rect = Rect()
        val lastIndex: Int = activity.binding.paymentIcons.childCount - 1
        val firstChild: View = activity.binding.paymentIcons.getChildAt(0)
        val rightChild: View = activity.binding.paymentIcons.getChildAt(lastIndex)
        // getLocalVisibleRect is false when no part of the view is visible. For example, a first
        // icon 48 px wide and a last one 40 px wide also triggers the rebuild.
        if (!firstChild.getLocalVisibleRect(firstView) || !rightChild.getLocalVisibleRect(rightView) || firstChild.width != rightChild.width) {
            activity.binding.paymentIcons.removeAllViews()
            for (paymentMethod: PaymentMethods? in paymentMethods) {
                if (paymentMethod?.providerType == "adyenPaymentMethod") {
                    val textView: PaymentIconView = PaymentIconView(
                        activity,
                        paymentMethod.paymentType!!.iconResId
                    )
                    textView.setLayoutParams(LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
                    activity.binding.paymentIcons.addView(textView)
                }
            }
        }
    }
}
