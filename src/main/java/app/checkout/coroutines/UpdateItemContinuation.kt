/*
 * Fetches an updated item for the given id through the order repository and writes it to the view
 * model's saved state under "item"; any exception is posted to errorEvent instead.
 */
package app.checkout.coroutines

import com.app.tgtg.activities.checkout.viewmodels.EmbeddedCheckoutViewModel

class UpdateItemContinuation(
    private val viewModel: EmbeddedCheckoutViewModel,
    private val itemId: String,
) {
    suspend fun invoke() {
        try {
            val item = viewModel.orderRepository
                .updateItemRequest(itemId = itemId)
            viewModel.savedState["item"] = item
            viewModel.savedState["item"] = viewModel.item
        } catch (throwable: Exception) {
            viewModel.errorEvent.post(throwable)
        }
    }
}
