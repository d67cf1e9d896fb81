/*
 * Asks the view model's user repository for impact and ignores the result.
 */
package app.checkout.coroutines

import com.app.tgtg.activities.checkout.viewmodels.PaymentViewModel

class PayForOrderContinuation2(private val viewModel: PaymentViewModel) {
   suspend fun invoke() {
       viewModel.userRepository.getImpact()
   }

}
