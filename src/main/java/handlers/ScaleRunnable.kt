/*
 * Switches the heart to its active drawable at once, then scales it to scale over 150 ms and back
 * to 1 over another 150 ms.
 */
package handlers

import android.widget.ImageView
import com.app.tgtg.R

/** Shows the favourite heart as active and pulses it to [scale] and back. */
class ScaleRunnable(private val scale: Float, private val view: ImageView) : Runnable {
    override fun run() {
        view.setBackgroundResource(R.drawable.ic_heart_white_active)
        view.animate().scaleX(scale).scaleY(scale).setDuration(150).withEndAction {
            view.animate().scaleX(1f).scaleY(1f).setDuration(150).start()
        }.start()
    }
}
