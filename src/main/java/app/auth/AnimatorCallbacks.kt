/*
 * Maps the four AnimatorListener events to optional Consumers held in public vars, so each can be
 * replaced while the listener is attached, and the next event uses the one current then. The
 * parameters take Consumer<in Animator>, so a consumer of any supertype, such as Object, fits; the
 * five-argument constructor ignores its int.
 */
package app.auth

import android.animation.Animator
import androidx.core.util.Consumer

/**
 * An [Animator.AnimatorListener] that hands each event to the callback set for it; events without
 * a callback are ignored.
 */
class AnimatorCallbacks(
    @JvmField var startCallback: Consumer<in Animator>? = null,
    @JvmField var endCallback: Consumer<in Animator>? = null,
    @JvmField var cancelCallback: Consumer<in Animator>? = null,
    @JvmField var repeatCallback: Consumer<in Animator>? = null
) : Animator.AnimatorListener {

    /** Java form of the defaults: the callbacks passed as null are simply not set. */
    constructor(
        startCallback: Consumer<Animator>?,
        endCallback: Consumer<Animator>?,
        cancelCallback: Consumer<Animator>?,
        repeatCallback: Consumer<Animator>?,
        @Suppress("UNUSED_PARAMETER") defaults: Int
    ) : this(startCallback, endCallback, cancelCallback, repeatCallback)

    override fun onAnimationStart(animation: Animator) {
        startCallback?.accept(animation)
    }

    override fun onAnimationEnd(animation: Animator) {
        endCallback?.accept(animation)
    }

    override fun onAnimationCancel(animation: Animator) {
        // When an animator is cancelled, it also calls onAnimationEnd afterwards, so a set end
        // callback runs after this one too.
        cancelCallback?.accept(animation)
    }

    override fun onAnimationRepeat(animation: Animator) {
        repeatCallback?.accept(animation)
    }
}
