/*
 * Keeps one shared session id. init renews the id when the gap since the previous init call
 * exceeds 30 minutes.
 */
package analytics

import java.util.UUID

/**
 * The analytics session: a new id when the app comes to the foreground after more than
 * [SESSION_TIMEOUT_MS] away, else the current one is kept.
 */
class SessionTracker {
    var sessionId: String = UUID.randomUUID().toString()
        private set

    private var lastStart: Long = 0

    fun init() {
        val now = System.currentTimeMillis()
        // The gap is measured from the previous init, not from the session start: calls at 0, 20
        // and 45 minutes keep one id. The first call keeps the id created by the constructor.
        if (lastStart != 0L && now - lastStart > SESSION_TIMEOUT_MS) {
            sessionId = UUID.randomUUID().toString()
        }
        lastStart = now
    }

    companion object {
        const val SESSION_TIMEOUT_MS = 30 * 60 * 1000L

        @JvmField
        val instance = SessionTracker()
    }
}
