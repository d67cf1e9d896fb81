@file:JvmName("Preferences")

package prefs

import android.content.SharedPreferences

/** Writes one string value (null removes it). */
fun SharedPreferences.putString(key: String, value: String?) {
    edit().putString(key, value).apply()
}

/** Writes one boolean value. */
fun SharedPreferences.putBoolean(key: String, value: Boolean) {
    edit().putBoolean(key, value).apply()
}
