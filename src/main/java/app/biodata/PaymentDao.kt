/*
 * A Room DAO that writes a payment record from a coroutine. When the key already exists, the
 * stored row is replaced.
 */
package app.biodata

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy

/**
 * Stores the last known state of each payment, one row per payment id.
 */
@Dao
interface PaymentDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(paymentData: PaymentData)
}
