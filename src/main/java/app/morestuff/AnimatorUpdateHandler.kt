package app.morestuff

import android.animation.ValueAnimator
import app.discover.rating.AlmostSoldOutView

class AnimatorUpdateHandler(
    private val target: Any,
    private val kind: Int
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // kind 0 animates the list's top padding, any other kind a progress bar
        when (kind) {
            // Sets top padding from the animated value while keeping the bottom padding from
            // pendingScrollY.
            0 -> {
                val fragment = target as DiscoverFragment
                fragment.NO_OFFSET!!.bucketListRecyclerView.setPadding(
                    fragment.NO_OFFSET!!.bucketListRecyclerView.paddingLeft,
                    animation.animatedValue as Int,
                    fragment.NO_OFFSET!!.bucketListRecyclerView.paddingRight,
                    fragment.pendingScrollY,
                )
                // Jumps to the first item so the list top follows the changing padding.
                fragment.NO_OFFSET!!.bucketListRecyclerView.scrollToPosition(0)
            }

            else -> {
                val view = target as AlmostSoldOutView
                // The animated value must be an Int or the cast throws.
                view.NO_OFFSET.progressBar.progress = animation.animatedValue as Int
            }
        }
    }
}

/** The screen's binding, under the name this merged handler reads it by. */
private val DiscoverFragment.NO_OFFSET get() = binding

private val AlmostSoldOutView.NO_OFFSET get() = binding
