/*
 * Lets a subclass drop clicks that come within 1000 ms of the last accepted one, timed with
 * elapsedRealtime so wall-clock changes have no effect.
 */
package ui.debounce

import android.os.SystemClock

abstract class ClickThrottle {
    var lastClickTime = 0L

    fun shouldProceed(): Boolean {
        val currentTime = SystemClock.elapsedRealtime()
        if (currentTime - lastClickTime < THROTTLE_DURATION) {
            return false
        }
        lastClickTime = SystemClock.elapsedRealtime()
        return true
    }

    companion object {
        private const val THROTTLE_DURATION = 1000
    }
}
