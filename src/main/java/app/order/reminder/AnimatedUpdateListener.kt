package app.order.reminder

import android.animation.ValueAnimator
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import com.app.tgtg.R.id as ViewIds
import com.app.tgtg.customview.LocationpickerOverlayHuawei

/**
 * Shared animator update listener: kind 0 resizes the status card of an OrderStatusView,
 * any other kind redraws a LocationpickerOverlayHuawei with the animated value.
 */
class AnimatedUpdateListener(
    val target: Any, // kind 0: the status card's layout params; otherwise: the overlay
    val extra: Any,  // kind 0: the OrderStatusView; otherwise: the overlay's animator
    val kind: Int,
) : ValueAnimator.AnimatorUpdateListener {

    /**
     * Casts depend on kind matching the constructor arguments; a mismatch throws
     * ClassCastException on the first frame.
     */
    override fun onAnimationUpdate(animation: ValueAnimator) {
        if (kind == 0) {
            val params = target as LinearLayout.LayoutParams
            val view = extra as OrderStatusView
            // The animator must produce Int values here; the same params object is reassigned so
            // the card relayouts each frame.
            params.height = animation.animatedValue as Int
            params.width = LinearLayout.LayoutParams.MATCH_PARENT
            (view.findViewCached(ViewIds.statusCard) as CardView).layoutParams = params
        } else {
            val self = target as LocationpickerOverlayHuawei
            val anim = extra as ValueAnimator
            // Reads the overlay's own animator rather than the one passed in, so both must be the
            // same animator to stay in sync.
            self.animationProgress = anim.animatedValue as Float
            self.invalidate()
        }
    }
}
