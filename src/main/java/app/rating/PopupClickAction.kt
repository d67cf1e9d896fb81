package app.rating

import android.view.View

/**
 * Click handler that hands the clicked view and a [BindPositiveButtonAction] to the [RatingBottomSheet].
 */
class PopupClickAction(
    private val host: RatingBottomSheet,
    private val onClick: tl.q_2<*>,
) : (View) -> Unit {
    /**
     * Passes this sheet as host so the positive-button action can act back on the same sheet that
     * handles the star click.
     */
    override fun invoke(view: View) {
        host.handleStarClick(view, BindPositiveButtonAction(onClick, host))
    }
}
