/*
 * Click listener, usable as a (View) -> Unit, that dismisses the owning BottomSheetFragment on any
 * tap.
 */
package app.rating

import android.view.View

class DismissClickHandler(
	private val owner: BottomSheetFragment,
) : (View) -> Unit {

	override fun invoke(v: View) {
		owner.dismiss()
	}
}
