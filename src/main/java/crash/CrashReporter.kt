/*
 * One shared instance keeps the user id, the consent flag and every reported throwable in memory,
 * and the class itself never clears them.
 */
package crash

import android.util.Log

/**
 * Crash and error reporting. The reporting back end is not part of this build: reports are
 * written to the log, and the last user id and reports are kept for inspection.
 */
class CrashReporter private constructor() {
    var userId: String = ""
        private set

    /**
     * The list grows with each report. report adds under a lock on this list, so a reader that
     * walks it should hold the same lock.
     */
    val reports: MutableList<Throwable> = ArrayList()

    /** Whether reports may be collected, as the user's tracking consent allows. */
    var isCollectionEnabled: Boolean = false
        private set

    fun setCollectionEnabled(enabled: Boolean) {
        isCollectionEnabled = enabled
    }

    /**
     * Java callers see this setter as setUserIdentifier.
     */
    @JvmName("setUserIdentifier")
    fun setUserId(userId: String) {
        this.userId = userId
    }

    /** Adds a line to the crash report's log. */
    fun logMessage(message: String) {
        Log.i("CrashReporter", message)
    }

    /**
     * Stores and logs whether or not isCollectionEnabled is set, because this method never reads
     * the flag.
     */
    fun report(throwable: Throwable) {
        synchronized(reports) { reports.add(throwable) }
        Log.w("CrashReporter", "Reported: $throwable", throwable)
    }

    companion object {
        /**
         * Created eagerly with the companion, so every caller of getInstance shares this one
         * object.
         */
        private val instance = CrashReporter()

        @JvmStatic
        fun getInstance(): CrashReporter = instance
    }
}
