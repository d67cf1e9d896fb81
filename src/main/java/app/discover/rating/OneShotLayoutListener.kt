/*
 * Calls the holder's onLayoutDone once, after the next global layout pass, by removing itself
 * before the callback runs.
 */
package app.discover.rating

import android.view.View
import android.view.ViewTreeObserver

internal class OneShotLayoutListener(private val view: View, private val callback: BucketViewHolder) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        callback.onLayoutDone()
    }
}
