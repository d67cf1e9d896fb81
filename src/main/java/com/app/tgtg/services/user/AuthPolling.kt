/*
 * Keeps a pending e-mail login in two places: a polling id stored in AppSettings2 preferences
 * under currentPollingId, and the waiting screen held only through a weak reference, so the screen
 * is not kept alive. stop clears both, and stopPolling just forwards to it.
 */
package com.app.tgtg.services.user

import android.content.Context
import app.biodata.AppSettings2
import java.lang.ref.WeakReference

/**
 * The pending e-mail login: a screen registers while it waits for the login to be confirmed
 * (by the code or the link sent by e-mail); stopping ends the wait and forgets the polling id the
 * server gave for it.
 */
object AuthPolling {
    private var waiting: WeakReference<Context>? = null

    /** The screen waiting for the e-mail login, if any. */
    val waitingScreen: Context? get() = waiting?.get()

    /**
     * Reads the stored key rather than the reference, so it can be true even when no screen is
     * registered.
     */
    val isPolling: Boolean
        get() = AppSettings2.appsettings.getString("currentPollingId", null) != null

    @JvmStatic
    fun register(context: Context) {
        waiting = WeakReference(context)
    }

    /** Ends the wait: forgets the polling id and the waiting screen. */
    @JvmStatic
    fun stop(context: Context) {
        AppSettings2.appsettings.edit().remove("currentPollingId").apply()
        waiting = null
    }

    @JvmStatic
    fun stopPolling(context: Context) = stop(context)
}
