package com.app.tgtg.model.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One server the app can talk to (the debug picker lists them from the environment list). The
 * default one is the stand-in server on this machine: 127.0.0.1 on the port given by the system
 * property [PORT_PROPERTY] (default [DEFAULT_PORT]).
 */
@Serializable
data class Server(
    var name: String = "Local stand-in",
    var domain: String = defaultDomain(),
    var production: Boolean = false,
    @SerialName("is_active") var isActive: Boolean? = null
) {
    /** The base URL of the API, always ending in a slash. */
    val url: String
        get() = if (domain.endsWith("/")) domain else "$domain/"

    /** Any server but a production one is a debug or test environment. */
    val isDebugOrTest: Boolean
        get() = !production

    fun toJson(): String = ModelJson.json.encodeToString(serializer(), this)

    companion object {
        const val PORT_PROPERTY = "app.server.port"
        const val DEFAULT_PORT = 18080

        @JvmStatic
        fun defaultDomain(): String =
            "http://127.0.0.1:" + (System.getProperty(PORT_PROPERTY)?.toIntOrNull() ?: DEFAULT_PORT) + "/"

        /** Null for a missing or unreadable stored server. */
        @JvmStatic
        fun fromJson(s: String?): Server? =
            s?.let { runCatching { ModelJson.json.decodeFromString(serializer(), it) }.getOrNull() }
    }
}
