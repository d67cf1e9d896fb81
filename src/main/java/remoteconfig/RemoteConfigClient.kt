package remoteconfig

import config.RemoteConfig

/**
 * Remote configuration values by key. The remote-config back end is not part of this build, so
 * every key answers its default until a value is set for it (by [setDefaults] or [setValue]).
 */
class RemoteConfigClient : RemoteConfig {
    private val defaults = HashMap<String, String>()
    private val values = HashMap<String, String>()

    @Synchronized
    fun setDefaults(defaults: Map<String, Any>) {
        for ((key, value) in defaults) {
            this.defaults[key] = value.toString()
        }
    }

    @Synchronized
    fun setValue(key: String, value: Any?) {
        if (value == null) values.remove(key) else values[key] = value.toString()
    }

    /** The value for the key, or "" when it has none. */
    @Synchronized
    fun getValue(key: String): String = values[key] ?: defaults[key] ?: ""

    override fun getString(key: String): String = getValue(key)

    /** True for "true", "1", "yes" or "on" (ignoring case), like a boolean config value. */
    override fun getBoolean(key: String): Boolean = getValue(key).trim().lowercase() in setOf("true", "1", "yes", "on")
}
