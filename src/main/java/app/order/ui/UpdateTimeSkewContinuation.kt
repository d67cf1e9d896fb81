/*
 * Updates the repository's time skew, skipped when there is no repository, and then refreshes the
 * order in either case.
 */
package app.order.ui

internal class UpdateTimeSkewContinuation(
    private val viewModel: OrderViewModel
) {
    suspend operator fun invoke() {
        viewModel.repository?.updateTimeSkew()
        viewModel.refreshOrder()
    }
}
