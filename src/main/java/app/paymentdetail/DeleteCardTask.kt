/*
 * Packages the card-deletion suspend call as a two-argument function, so it can be started as a
 * coroutine body.
 */
package app.paymentdetail

import com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.PaymentDetailViewModel
import com.app.tgtg.model.remote.payment.request.DeleteCardRequest
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * The coroutine body launched to delete a card: runs [deleteCardCoroutine] for the card at
 * [position], [isPrimary] telling an expired card from a saved one.
 */
class DeleteCardTask(
    private val isPrimary: Boolean,
    private val model: PaymentDetailViewModel,
    private val position: Int,
    private val deleteCardRequest: DeleteCardRequest,
    completion: Continuation<*>?
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {

    /**
     * Starts deleteCardCoroutine directly on the given continuation, with no dispatcher in
     * between. It returns the suspension marker if the call suspends and the call's result
     * otherwise.
     */
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        suspend { deleteCardCoroutine(isPrimary, model, position, deleteCardRequest) }
            .startCoroutineUninterceptedOrReturn(continuation)
}
