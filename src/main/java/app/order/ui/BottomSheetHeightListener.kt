/*
 * Animation callback that, when invoked, looks up the order bottom sheet in the given activity and
 * reads its height.
 */
package app.order.ui

import android.view.animation.Animation
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.app.tgtg.R
import com.app.tgtg.activities.orderview.OrderActivity

internal class BottomSheetHeightListener(
    private val activity: OrderActivity
) : (Animation) -> Unit {
    override fun invoke(it: Animation) {
        activity.findViewById<CoordinatorLayout>(R.id.orderBottomSheet).height
    }
}
