/*
 * Opens the rating sheet's reason step with its content reasons.
 */
package app.rating

class ContentStateAction(val presenter: RatingBottomSheet) : () -> Unit {
    override fun invoke() {
        presenter.showReasonStep(presenter.contentReasons, "content")
    }
}
