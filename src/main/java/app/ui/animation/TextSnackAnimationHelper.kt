package app.ui.animation

import android.view.View

/** Small view animations of the discover cards. */
object TextSnackAnimationHelper {

    /** Fades [view] to [alpha] over [duration] ms. */
    @JvmStatic
    fun animateAlpha(view: View, alpha: Float, duration: Long) {
        // A later call on the same view replaces a running fade with the new target.
        view.animate().alpha(alpha).setDuration(duration).start()
    }
}
