/*
 * Answers lookups from two maps under the object's lock: a key's value from activate or setValue
 * wins over its default, and a key with neither gives an empty string. activate replaces all
 * values at once, setValue changes one key, and setDefaults only adds or overwrites defaults.
 * Everything is kept as its toString text, so getBoolean parses strings.
 */
package remoteconfig

import config.RemoteConfig
import java.util.concurrent.Executor

/**
 * Remote configuration values by key. The remote-config back end is not part of this build, so
 * every key answers its default until a value is set for it (by [setDefaults] or [setValue]).
 */
class RemoteConfigClient : RemoteConfig {
    private val defaults = HashMap<String, String>()
    private val values = HashMap<String, String>()

    /** The last fetched configuration and the active one; [ActivateContinuation] moves one to the other. */
    @JvmField
    val fetchedCache = ConfigCache()

    @JvmField
    val activatedCache = ConfigCache()

    /** Where activation runs. */
    @JvmField
    val executor: Executor = tasks.DirectExecutor.executor

    /** Makes the given values the ones every key answers, in place of the ones set before. */
    @Synchronized
    fun activate(newValues: Map<String, String>) {
        // Clearing first drops keys absent from newValues, so they fall back to their defaults.
        values.clear()
        values.putAll(newValues)
    }

    @Synchronized
    fun setDefaults(defaults: Map<String, Any>) {
        for ((key, value) in defaults) {
            // Defaults become text: 1 is kept as "1" and true as "true", and getBoolean reads both
            // as true.
            this.defaults[key] = value.toString()
        }
    }

    @Synchronized
    fun setValue(key: String, value: Any?) {
        // A null value removes the key, so the lookup falls back to the default rather than
        // storing "null".
        if (value == null) values.remove(key) else values[key] = value.toString()
    }

    /** The value for the key, or "" when it has none. */
    @Synchronized
    fun getValue(key: String): String = values[key] ?: defaults[key] ?: ""

    override fun getString(key: String): String = getValue(key)

    /** True for "true", "1", "yes" or "on" (ignoring case), like a boolean config value. */
    override fun getBoolean(key: String): Boolean = getValue(key).trim().lowercase() in setOf("true", "1", "yes", "on")
}
