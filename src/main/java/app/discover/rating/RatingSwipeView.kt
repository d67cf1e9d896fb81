/*
 * A FrameLayout whose gesture detector must be assigned before any touch reaches it, with one
 * swipe switch shared by all instances.
 */
package app.discover.rating

import android.content.Context
import android.view.GestureDetector
import android.widget.FrameLayout

/** A swipeable view whose touches its touch listener hands to [mDetector]. */
class RatingSwipeView(context: Context) : FrameLayout(context) {
    lateinit var mDetector: GestureDetector

    companion object {
        /** Whether swiping is on. */
        @JvmField var enabled = true
    }
}
