/*
 * Runs an int ValueAnimator from from to to; the update listener is attached once at construction,
 * and start sets the duration before starting, so each start can take a new length.
 */
package animation

import android.animation.ValueAnimator
import android.view.View
import app.rating.OverlayAnimatorUpdater

/** Animates [view]'s layout height from one value to another; each frame sets it on the view's layout params. */
class HeightAnimation(val view: View, from: Int, to: Int) {
    val animator: ValueAnimator = ValueAnimator.ofInt(from, to)

    init {
        // The view's layout params are read here, once, and that same object goes to the updater.
        animator.addUpdateListener(OverlayAnimatorUpdater(this, view.layoutParams, 1))
    }

    fun start(durationMs: Long) {
        animator.duration = durationMs
        animator.start()
    }
}
