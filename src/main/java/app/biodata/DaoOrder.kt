/*
 * Room data access for orders keyed by receipt id. Single and bulk inserts and updates replace a
 * row that has the same key. createOrder and updateState each run their steps in one transaction,
 * so other database work never sees a partial change.
 */
package app.biodata

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.order.OrderState

@Dao
interface OrderDao {

    @Query("SELECT * FROM `order`")
    suspend fun getOrders(): List<Order>

    @Query("SELECT * FROM `order`")
    suspend fun getAllOrders(): List<Order>

    @Query("SELECT * FROM `order` where id = :receiptId")
    suspend fun getOrder(receiptId: String): Order?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertOrder(order: Order)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateOrder(order: Order)

    @Query("update `order` set needs_sync = :needsSync where id = :receiptId")
    suspend fun updateNeedSync(receiptId: String, needsSync: Boolean)

    @Query("DELETE FROM `order`")
    suspend fun clearAll()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAllOrders(orders: List<Order>)

    /**
     * Matches only while has_used_deletion is false, and the same statement sets it to true. A
     * second call for the same receipt therefore updates no row and returns 0, the count of
     * changed rows.
     */
    @Query("update `order` set orderState = :state, has_used_deletion = true where id = :receiptId and has_used_deletion = false")
    suspend fun updateStateCount(receiptId: String, state: OrderState): Int

    @Delete
    suspend fun deleteOrder(order: Order)

    @Query("DELETE FROM `order` WHERE id = :receiptId")
    suspend fun deleteById(receiptId: String)

    @Transaction
    suspend fun createOrder(receiptId: String, state: OrderState, needsSync: Boolean): Order? {
        return getOrder(receiptId)?.also {
            it.state = state
            it.needsSync = needsSync
            updateOrder(it)
        }
    }

    @Transaction
    suspend fun updateState(receiptId: String, state: OrderState, forcesSync: Boolean) {
        // needs_sync is written even when updateStateCount then matches no row because
        // has_used_deletion is already true.
        updateNeedSync(receiptId, forcesSync)
        updateStateCount(receiptId, state)
    }
}
