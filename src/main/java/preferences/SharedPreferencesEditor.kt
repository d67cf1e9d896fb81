package preferences

import android.content.SharedPreferences

/** Writes one flag to the given preferences. */
object SharedPreferencesEditor {
    @JvmStatic
    fun putBoolean(preferences: SharedPreferences, key: String, value: Boolean) {
        preferences.edit().putBoolean(key, value).apply()
    }
}
