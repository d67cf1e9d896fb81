/*
 * Submit tap listener that stores non-empty reason labels as the rating's positive reasons, then
 * always advances the step.
 */
package app.rating

import android.view.View

class SubmitReasonsClickHandler(private val owner: BottomSheetFragment) : (View) -> Unit {
	override fun invoke(it: View) {
		if (owner.reasonLabels.isNotEmpty()) {
			owner.orderRating.positiveReasons = owner.reasonLabels
		}
		owner.advanceStep()
	}
}
