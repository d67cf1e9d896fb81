/*
 * Star-tap listener that forwards the tapped view to the owner's handleStarClick, together with an
 * OnViewClick wrapping callback and owner.
 */
package app.rating

import android.view.View

class ItemClickHandler(private val owner: BottomSheetFragment, private val callback: ViewCallback) : (View) -> Unit {
	override fun invoke(tappedView: View) = owner.handleStarClick(tappedView, OnViewClick(callback, owner))
}
