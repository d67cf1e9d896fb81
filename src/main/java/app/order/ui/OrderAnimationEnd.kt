/*
 * Runs at the end of the sheet's slide-in animation. Whichever animation ends, it sets the bottom
 * sheet behavior to collapsed.
 */
package app.order.ui

import android.view.animation.Animation
import com.app.tgtg.activities.orderview.OrderActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior

/** Once the collect sheet has slid in, it rests collapsed at its peek height. */
class OrderAnimationEnd(private val activity: OrderActivity) : (Animation) -> Unit {
    override fun invoke(animation: Animation) {
        activity.bottomsheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
    }
}
