/*
 * Sets a view's vertical translation to an absolute offset in pixels.
 */
package app.order.reminder

import android.view.View

class ViewOffsetRunnable(private val view: View, private val offset: Float) : Runnable {
    override fun run() {
        view.translationY = offset
    }
}
