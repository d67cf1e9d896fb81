/*
 * Stores one string in SharedPreferences through apply(), which saves in the background so callers
 * do not block.
 */
package common

import android.content.SharedPreferences

/** Writes one string to the given preferences (null removes it). */
object MultipartHeaders {
    @JvmStatic
    fun putString(preferences: SharedPreferences, key: String, value: String?) {
        preferences.edit().putString(key, value).apply()
    }
}
