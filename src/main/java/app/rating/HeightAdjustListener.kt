/*
 * Global layout listener that grows the owning bottom sheet once its items are laid out, animating
 * from the current height and then running ShowViewsAction on those items.
 */
package app.rating

import android.view.View
import android.view.ViewTreeObserver
import app.auth.sumMeasuredHeights

class HeightAdjustListener(
	private val view: View,
	private val items: List<View>,
	private val owner: BottomSheetFragment,
	private val minHeight: Int,
) : ViewTreeObserver.OnGlobalLayoutListener {
	override fun onGlobalLayout() {
		// Removed first, so the resize runs once per registration rather than on every later
		// layout pass.
		view.viewTreeObserver.removeOnGlobalLayoutListener(this)
		val newHeight = items.sumMeasuredHeights() + owner.sheetHeight
		// Floored at minHeight: a computed 450 with a minHeight of 600 becomes 600, both for the
		// stored minimum and for the animation target.
		owner.minimumHeight = newHeight.coerceAtLeast(minHeight)
		owner.animateHeight(
			old = owner.sheetHeight,
			target = newHeight.coerceAtLeast(minHeight),
			onComplete = ShowViewsAction(items),
		)
	}
}
