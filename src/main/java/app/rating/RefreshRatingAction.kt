/*
 * Callback that moves its RatingBottomSheet on to the next step.
 */
package app.rating

class RefreshRatingAction(private val f: RatingBottomSheet) : () -> Unit {

    override fun invoke() {
        f.advanceStep()
    }
}
