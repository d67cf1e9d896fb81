/*
 * Opens the sheet's reason step with its service reasons, labelled "service".
 */
package app.rating

class SendServiceRatingAction(private val f: RatingBottomSheet) : () -> Unit {

    override fun invoke() =
        f.showReasonStep(f.serviceReasons, "service")
}
