/*
 * Adapts MotionLayout's four-method listener to two optional lambdas. Progress changes and
 * completions go to those lambdas when set, while start and trigger events are dropped. A null
 * lambda turns its event into a no-op through the safe call, so a caller can pass only
 * onTransitionCompleted.
 */
package common

import androidx.constraintlayout.motion.widget.MotionLayout

/** A [MotionLayout.TransitionListener] that hands change and completion to the given functions. */
class TransitionListenerAdapter(
    private val onTransitionChange: ((MotionLayout?, Int, Int, Float) -> Unit)? = null,
    private val onTransitionCompleted: ((MotionLayout?, Int) -> Unit)? = null
) : MotionLayout.TransitionListener {

    override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {}

    override fun onTransitionChange(motionLayout: MotionLayout?, startId: Int, endId: Int, progress: Float) {
        onTransitionChange?.invoke(motionLayout, startId, endId, progress)
    }

    override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
        onTransitionCompleted?.invoke(motionLayout, currentId)
    }

    override fun onTransitionTrigger(motionLayout: MotionLayout?, triggerId: Int, positive: Boolean, progress: Float) {}
}
