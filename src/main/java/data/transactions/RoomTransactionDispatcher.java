/*
 * Finds Room's TransactionElement in a coroutine context by its key and returns that element's
 * dispatcher.
 */
package data.transactions;

import androidx.room.TransactionElement;

import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;

/**
 * The dispatcher of the Room transaction a coroutine runs in, or null outside a transaction.
 * Room keeps the accessor module-internal, so it is reached under its compiled name.
 */
final class RoomTransactionDispatcher {
    private RoomTransactionDispatcher() {
    }

    static ContinuationInterceptor of(CoroutineContext context) {
        // get returns null when the context has no element under this key, and the method then
        // returns null.
        TransactionElement element = context.get(TransactionElement.Key);
        return element == null ? null : element.getTransactionDispatcher$room_ktx_release();
    }
}
