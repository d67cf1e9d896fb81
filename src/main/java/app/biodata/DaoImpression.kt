/*
 * Room data access for stored analytics impressions. Inserts skip rows that conflict with an
 * existing key. getBatch reads the oldest rows by timestamp and deletes them in the same
 * transaction, so each row is handed out only once.
 */
package app.biodata

import analytics.Impression
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

@Dao
interface DaoImpression {
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(impression: Impression)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertAll(list: List<Impression>)

    @Query("SELECT * FROM impression ORDER BY timestamp LIMIT :limit")
    suspend fun queryImpressions(limit: Int): List<Impression>

    @Transaction
    suspend fun getBatch(limit: Int): List<Impression> {
        val batch = queryImpressions(limit)
        deleteAll(batch)
        return batch
    }

    @Delete
    suspend fun deleteAll(list: List<Impression>)

    @Query("DELETE FROM impression")
    suspend fun clearAll()
}
