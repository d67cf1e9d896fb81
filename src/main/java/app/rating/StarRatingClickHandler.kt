/*
 * Passes each tapped star and a new RefreshAction to handleStarClick.
 */
package app.rating

import android.view.View

class StarRatingClickHandler(val presenter: RatingBottomSheet) : (View) -> Unit {
    override fun invoke(v: View) {
        presenter.handleStarClick(v, RefreshAction(presenter))
    }
}
