package futures

import androidx.work.impl.utils.futures.SettableFuture
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.Job

/**
 * A ListenableFuture delegating to [underlying], which is cancelled or failed
 * when [job] completes that way.
 */
class DeferredFuture<R>(
    val job: Job,
    val underlying: SettableFuture<R> = SettableFuture.create()
) : ListenableFuture<R> by underlying {

    /**
     * Registered at construction so the future mirrors the job however it ends.
     */
    init {
        // The cast only widens the type for the handler; the handler never reads a result value.
        @Suppress("UNCHECKED_CAST")
        job.invokeOnCompletion(handler = FutureCompletionHandler(this as DeferredFuture<Any>))
    }

}
