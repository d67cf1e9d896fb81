package data.transactions

import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import injection.AppInjector
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.withContext
import java.util.concurrent.Callable
import r1.j_2
import r1.r_2

internal object RoomTransactionHelper : TransactionProvider {
    @JvmField
    var discoverBucket: DiscoverBucket? = null

    @JvmField
    var cachedName: String? = null

    override fun resolve(): Any? {
        // Reading the companion makes sure it is initialized
        PaymentCancelDialog.Companion
        return AppInjector.instance.component().provideInstance()
    }

    @JvmStatic
    @Throws(Exception::class)
    internal suspend fun runInTransaction(
        db: j_2,
        inTransaction: Boolean,
        callable: Callable<*>
    ): Any? {
        // Already inside an open transaction on this thread, so the callable runs directly to
        // avoid switching threads away from it.
        return if (db.j() && db.h()) {
            callable.call()
        } else {
            // Prefer the dispatcher bound to an enclosing transaction; otherwise create and cache
            // one per executor kind in db.k so later calls reuse it.
            val transactionContext =
                coroutineContext[r_2.d]?.c
                    ?: if (inTransaction) {
                        db.k.getOrPut(TRANSACTION_DISPATCHER_ID) {
                            db.c_4.asCoroutineDispatcher()
                        } as CoroutineDispatcher
                    } else {
                        db.k.getOrPut(QUERY_DISPATCHER_ID) {
                            db.b.asCoroutineDispatcher()
                        } as CoroutineDispatcher
                    }

            withContext(transactionContext) { callable.call() }
        }
    }

    private const val QUERY_DISPATCHER_ID = "QueryDispatcher"
    private const val TRANSACTION_DISPATCHER_ID = "TransactionDispatcher"
}
