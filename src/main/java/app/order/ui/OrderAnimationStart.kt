package app.order.ui

import android.view.View
import android.view.animation.Animation
import com.app.tgtg.R
import com.app.tgtg.activities.orderview.OrderActivity

/** When the collect sheet starts sliding in, it is made visible. */
class OrderAnimationStart(private val activity: OrderActivity) : (Animation) -> Unit {
    override fun invoke(animation: Animation) {
        activity.findCachedView(R.id.orderBottomSheet)?.visibility = View.VISIBLE
    }
}
