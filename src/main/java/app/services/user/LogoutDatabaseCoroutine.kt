/*
 * Clears locally stored impressions through the impression DAO of the context's database instance.
 */
package app.services.user

import android.content.Context
import com.app.tgtg.gateway.local.LocalDatabase

internal suspend fun logoutDatabaseCoroutine(context: Context) {
    LocalDatabase.getInstance(context).impressionDao().clearAll()
}
