package data.transactions

import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.withContext
import java.util.concurrent.Callable
import androidx.room.RoomDatabase

internal object RoomTransactionHelper {
    @JvmField
    var discoverBucket: DiscoverBucket? = null

    @JvmField
    var cachedName: String? = null

    /** The cached bucket and the display type it was stored under, as the bucket browser reads them. */
    val bucket: DiscoverBucket? get() = discoverBucket
    val bucketType: String? get() = cachedName

    @JvmStatic
    @Throws(Exception::class)
    suspend fun runInTransaction(
        db: RoomDatabase,
        inTransaction: Boolean,
        callable: Callable<*>
    ): Any? {
        // Already inside an open transaction on this thread, so the callable runs directly to
        // avoid switching threads away from it.
        return if (db.isOpen && db.inTransaction()) {
            callable.call()
        } else {
            // Prefer the dispatcher bound to an enclosing transaction; otherwise create and cache
            // one per executor kind and database so later calls reuse it.
            val transactionContext =
                RoomTransactionDispatcher.of(coroutineContext)
                    ?: if (inTransaction) {
                        dispatcherCache(db).getOrPut(TRANSACTION_DISPATCHER_ID) {
                            db.transactionExecutor.asCoroutineDispatcher()
                        } as CoroutineDispatcher
                    } else {
                        dispatcherCache(db).getOrPut(QUERY_DISPATCHER_ID) {
                            db.queryExecutor.asCoroutineDispatcher()
                        } as CoroutineDispatcher
                    }

            withContext(transactionContext) { callable.call() }
        }
    }

    // Room keeps its own per-database map package-private, so the dispatchers are cached here.
    private val dispatcherCaches = java.util.WeakHashMap<RoomDatabase, MutableMap<String, Any>>()

    private fun dispatcherCache(db: RoomDatabase): MutableMap<String, Any> =
        synchronized(dispatcherCaches) { dispatcherCaches.getOrPut(db) { java.util.concurrent.ConcurrentHashMap() } }

    private const val QUERY_DISPATCHER_ID = "QueryDispatcher"
    private const val TRANSACTION_DISPATCHER_ID = "TransactionDispatcher"
}
