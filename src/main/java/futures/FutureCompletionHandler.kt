/*
 * Copies a finished job's outcome onto the future's SettableFuture. Cancellation cancels it, other
 * failures set the exception's cause (or the exception itself), and normal completion requires the
 * future to be done already.
 */
package futures

import java.util.concurrent.CancellationException

class FutureCompletionHandler(private val future: DeferredFuture<Any>) : (Throwable?) -> Unit {
    override fun invoke(e: Throwable?) {
        if (e == null) {
            require(future.underlying.isDone)
        } else {
            if (e is CancellationException) {
                future.underlying.cancel(true)
            } else {
                future.underlying.setException(e.cause ?: e)
            }
        }
    }
}
