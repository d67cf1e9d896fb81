/*
 * Has the same type as launch's suspend block, so it can be passed to launch directly. Each run
 * ignores the scope it is given and starts a new fetch for the model.
 */
package loaders

import app.checkout.coroutines.FetchPaymentMethodsContinuation
import com.app.tgtg.activities.checkout.viewmodels.EmbeddedCheckoutViewModel
import kotlinx.coroutines.CoroutineScope

/** Loads the item's payment methods into the checkout view model (launched in its scope). */
class PaymentMethodsLoader(private val model: EmbeddedCheckoutViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        FetchPaymentMethodsContinuation(model).invoke()
    }
}
