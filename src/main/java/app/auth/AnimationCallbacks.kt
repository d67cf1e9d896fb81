/*
 * Adapts the three AnimationListener events to optional lambdas. Each callback is a public var, so
 * it can be set or swapped after the listener is attached, and the next event uses the current
 * one. The four-argument constructor gives Java callers a form that ignores its last argument.
 */
package app.auth

import android.view.animation.Animation

/**
 * An [Animation.AnimationListener] that hands each event to the callback set for it; events
 * without a callback are ignored.
 */
class AnimationCallbacks(
    @JvmField var startCallback: ((Animation) -> Unit)? = null,
    @JvmField var endCallback: ((Animation) -> Unit)? = null,
    @JvmField var repeatCallback: ((Animation) -> Unit)? = null
) : Animation.AnimationListener {

    /** Java form of the defaults: the callbacks passed as null are simply not set. */
    constructor(
        startCallback: ((Animation) -> Unit)?,
        endCallback: ((Animation) -> Unit)?,
        repeatCallback: ((Animation) -> Unit)?,
        @Suppress("UNUSED_PARAMETER") defaults: Int
    ) : this(startCallback, endCallback, repeatCallback)

    override fun onAnimationStart(animation: Animation) {
        startCallback?.invoke(animation)
    }

    override fun onAnimationEnd(animation: Animation) {
        endCallback?.invoke(animation)
    }

    override fun onAnimationRepeat(animation: Animation) {
        repeatCallback?.invoke(animation)
    }
}
