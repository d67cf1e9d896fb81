/*
 * Turns one SharedPreferences entry into LiveData. Subclasses say how to read the typed value. The
 * base reads it when observers arrive and follows changes through a listener until they leave.
 */
package app.auth

import android.content.SharedPreferences
import androidx.lifecycle.LiveData

/**
 * LiveData of one preference: holds its value while observed and follows each change of it.
 */
abstract class PrefLiveData<T>(
    private val prefs: SharedPreferences,
    private val key: String,
    private val default: T
) : LiveData<T>() {

    /**
     * Held in a field because SharedPreferences keeps its listeners only weakly. It fires for
     * every key of the file, so changes to other keys are ignored.
     */
    private val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, changed ->
        if (changed == key) value = read(prefs, key, default)
    }

    abstract fun read(prefs: SharedPreferences, key: String, default: T): T

    override fun onActive() {
        // Reading afresh on each activation picks up changes made while nothing observed.
        value = read(prefs, key, default)
        prefs.registerOnSharedPreferenceChangeListener(listener)
    }

    override fun onInactive() {
        prefs.unregisterOnSharedPreferenceChangeListener(listener)
    }
}

class StringPrefLiveData(prefs: SharedPreferences, key: String, default: String) :
    PrefLiveData<String>(prefs, key, default) {
    override fun read(prefs: SharedPreferences, key: String, default: String): String =
        prefs.getString(key, default) ?: default
}

class LongPrefLiveData(prefs: SharedPreferences, key: String, default: Long) :
    PrefLiveData<Long>(prefs, key, default) {
    override fun read(prefs: SharedPreferences, key: String, default: Long): Long = prefs.getLong(key, default)
}
