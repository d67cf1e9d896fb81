/*
 * Reads the device advertising id and the Firebase messaging token, choosing the provider from the
 * stored "_googlePlayAvailable" flag, which defaults to false.
 */
package app.biodata

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object PlatformManager {

    fun getAdvertisingId(context: Context): String? {
        // Without that flag the Huawei client is used; any exception from either client gives
        // null.
        try {
            if (AppPreferences.appsettings.getBoolean("_googlePlayAvailable", false)) {
                return AdvertisingIdClient.getAdvertisingIdInfo(context)?.id
            } else {
                return com.huawei.hms.ads.identifier.AdvertisingIdClient.getAdvertisingIdInfo(context).id
            }
        } catch (e: Exception) {
            // No advertising id available; fall through to null
        }
        return null
    }

    suspend fun getFirebaseToken(): String? {
        // Runs on the IO dispatcher because Tasks.await blocks until the token task finishes; a
        // failed task throws rather than returning null.
        return withContext(Dispatchers.IO) {
            if (AppPreferences.appsettings.getBoolean("_googlePlayAvailable", false)) {
                Tasks.await(FirebaseMessaging.getInstance().token)
            } else null
        }
    }

}
