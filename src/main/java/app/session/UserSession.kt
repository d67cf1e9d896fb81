/*
 * Most of the shared session state lives in companion fields, so every caller sees the same
 * values. instance and INSTANCE are the same object.
 */
package app.session

import com.app.tgtg.model.local.EntryUser

/**
 * State kept for the running session: when the discover feed was last loaded (0 forces a
 * reload) and the user being entered in a post-purchase prompt.
 */
class UserSession {
    /** The discover feed last built, and the user it was built for. */
    var credentials: app.discover.rows.DiscoverFeed? = null
    /**
     * Kept per instance, unlike the companion fields.
     */
    var userId: String? = null

    companion object {
        /** How long a loaded discover feed stays fresh. */
        const val cacheDuration: Long = 5 * 60 * 1000L

        @JvmField
        var lastRefresh: Long = 0

        @JvmField
        var entryUser: EntryUser? = null

        @JvmField
        val instance = UserSession()

        @JvmField
        val INSTANCE = instance
    }
}
