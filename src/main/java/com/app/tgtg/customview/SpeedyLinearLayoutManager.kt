/*
 * A vertical linear layout manager whose smooth scrolls use a scroller with its own fixed time per
 * pixel, scaled by screen density. Each smoothScrollToPosition call builds a fresh scroller aimed
 * at the requested position and hands it to startSmoothScroll.
 */
package com.app.tgtg.customview

import android.content.Context
import android.util.AttributeSet
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class SpeedyLinearLayoutManager : LinearLayoutManager {

    /**
     * Always vertical and never reversed.
     */
    constructor(context: Context?) : super(context, RecyclerView.VERTICAL, false)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes)

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State, position: Int) {
        val linearSmoothScroller = SpeedyScroller(recyclerView.context)
        linearSmoothScroller.targetPosition = position
        startSmoothScroll(linearSmoothScroller)
    }

    class SpeedyScroller(context: Context?) :
        LinearSmoothScroller(context) {
        // Scrolls at 50 ms per inch
        public override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
            // On a 480 dpi screen this is 50 / 480 ≈ 0.104 ms per pixel, so a 1,000 px scroll
            // takes about 104 ms.
            return 50f / displayMetrics.densityDpi
        }
    }
}
