/*
 * Animation callback that, when invoked, looks up the order bottom sheet in the given activity and
 * makes it visible.
 */
package app.order.ui

import android.view.View
import android.view.animation.Animation
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.app.tgtg.R
import com.app.tgtg.activities.orderview.OrderActivity

internal class ShowBottomSheetListener(
    private val activity: OrderActivity
) : (Animation) -> Unit {
    override fun invoke(it: Animation) {
        activity.findViewById<CoordinatorLayout>(R.id.orderBottomSheet).visibility = View.VISIBLE
    }
}
