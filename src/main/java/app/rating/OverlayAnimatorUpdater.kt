/*
 * Animator update listener whose flag picks the target. receiver and payload must have the
 * matching types, or the casts throw ClassCastException.
 */
package app.rating

import android.animation.ValueAnimator
import android.view.ViewGroup
import animation.HeightAnimation
import com.app.tgtg.customview.LocationpickerOverlayGoogle

// flag 0: overlay animation driven by the given animator; otherwise: layout height animation
class OverlayAnimatorUpdater(private val receiver: Any, private val payload: Any, private val flag: Int) :
	ValueAnimator.AnimatorUpdateListener {
	override fun onAnimationUpdate(animator: ValueAnimator) {
		when (flag) {
			0 -> (receiver as LocationpickerOverlayGoogle).let { owner ->
				(payload as ValueAnimator).apply {
					// Progress comes from the payload animator, not the one passed in, and
					// invalidate then redraws the overlay with it.
					owner.animationProgress = animatedValue as Float
					owner.isAnimating = true
				}
				owner.invalidate()
			}
			else -> (receiver as HeightAnimation).let { owner ->
				(payload as ViewGroup.LayoutParams).let { lp ->
					lp.height = (animator.animatedValue as Int)
					// Reassigning the params is what makes the view apply the new height.
					owner.view.layoutParams = lp
				}
			}
		}
	}
}
