/*
 * Coordinator behavior that takes part only in vertical nested scrolls and tallies the scrolled
 * distance into two counters on each nested scroll event.
 */
package com.app.tgtg.util

import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat

class ScrollBehavior : CoordinatorLayout.Behavior<View>() {
    var scrollUp = 0
    var scrollDown = 0

    override fun onStartNestedScroll(
        layout: CoordinatorLayout,
        view: View,
        directTargetChild: View,
        target: View,
        axes: Int,
        type: Int,
    ): Boolean {
        // Any other axes value, including horizontal or combined axes, declines the nested scroll,
        // so onNestedScroll is not called for it.
        return axes == ViewCompat.SCROLL_AXIS_VERTICAL
    }

    override fun onNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: View,
        target: View,
        dx: Int,
        dy: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        type: Int,
    ) {


        // dy is the vertical distance consumed by the scrolling child
        when {
            dy > 0 -> {
                // Downward steps count half of dy but at least 1: dy = 1 gives 1, dy = 9 gives 4.
                scrollUp = (scrollUp - maxOf(dy / 2, 1)).coerceAtLeast(0)
                scrollDown = (scrollDown + maxOf(dy / 2, 1)).coerceAtMost(0)
            }
            dy < 0 -> {
                // Upward scrolls use the full negative dy, unlike the halved step above.
                scrollDown = (scrollDown + dy).coerceAtLeast(0)
                scrollUp = (scrollUp - dy).coerceAtMost(0)
            }
        }
    }

    override fun onLayoutChild(
        parent: CoordinatorLayout,
        child: View,
        layoutDirection: Int
    ): Boolean {

        throw NullPointerException()
    }


}
