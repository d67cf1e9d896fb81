/*
 * No-argument function that moves the rating sheet on by calling advanceStep.
 */
package app.rating

/**
 * Calls [RatingBottomSheet.advanceStep].
 * */
class RefreshAction(private val sheet: RatingBottomSheet) : () -> Unit {
    override fun invoke() {
        sheet.advanceStep()
    }
}
