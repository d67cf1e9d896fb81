/*
 * One-shot timer that acts only on finish. It marks the activity dismissed and enables the
 * tap-to-collect button with a debounced collect action. Unless the need-help button is visible,
 * it also fades out the cancel button and its help text and then hides them. It ticks every
 * second, but a tick does nothing.
 */
package app.order.ui

import android.os.CountDownTimer
import android.os.Handler
import android.view.View
import android.widget.Button
import android.widget.TextView
import app.auth.fadeTo
import ui.debounce.setDebouncedClickListener
import com.app.tgtg.R
import com.app.tgtg.activities.orderview.OrderActivity

internal class NeedHelpCountdownTimer(
    millisInFuture: Long,
    private val activity: OrderActivity
) : CountDownTimer(millisInFuture, 1000L) {
    override fun onFinish() {
        activity.dismissed = true
        activity.findViewById<Button>(R.id.tapToCollectBtn).isEnabled = true
        val tapToCollectBtn = activity.findViewById<Button>(R.id.tapToCollectBtn)
        tapToCollectBtn.setDebouncedClickListener {
            OrderActivity.collectOrder(activity)
        }
        val cardHelper = activity.cardHelper
        // The cancel views are removed only while the need-help button is not visible.
        if (cardHelper.findViewById<TextView>(R.id.btnNeedHelp).visibility != View.VISIBLE) {
            val ANIM_DUR = 300L
            val btnCancelOrder = cardHelper.findViewById<TextView>(R.id.btnCancel)
            btnCancelOrder.fadeTo(0f, ANIM_DUR)
            cardHelper.findViewById<TextView>(R.id.cancelOrderHelpText).animate().alpha(0f).setDuration(ANIM_DUR)
            // The cancel button is hidden at 600 ms and the help text at 900 ms, both after the
            // 300 ms fades end, so each view leaves the layout only once it is transparent.
            Handler().postDelayed({ cardHelper.findViewById<TextView>(R.id.btnCancel).visibility = View.GONE }, ANIM_DUR * 2)
            Handler().postDelayed({ cardHelper.findViewById<TextView>(R.id.cancelOrderHelpText).visibility = View.GONE }, ANIM_DUR * 3)
        }
    }

    override fun onTick(millisUntilFinished: Long) {
    }
}
