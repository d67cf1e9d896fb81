/*
 * Passes a tapped star view to handleStarClick, together with a RefreshRatingAction for the sheet.
 */
package app.rating

import android.view.View

class ViewClickHandler(private val f: RatingBottomSheet) : (View) -> Unit {

    override fun invoke(view: View) {
        f.handleStarClick(view, RefreshRatingAction(f))
    }
}
