/*
 * Static slide animations for popups.
 */
package j8

import android.view.View

/** Slide animations of popup views. */
object PopupAnimationUtils {

    /** Shows the view and slides it up from below its own height into place. */
    @JvmStatic
    fun slideViewUp(view: View) {
        view.visibility = View.VISIBLE
        // Starts one full height lower; a view that has not been measured has height 0, so it just
        // appears.
        view.translationY = view.height.toFloat()
        view.animate().translationY(0f).start()
    }
}
