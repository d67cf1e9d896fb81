/*
 * Drives the discover fragment from list scrolling: when scrolling settles to idle it offers the
 * recommendation tooltip, and each vertical step over 10 pixels either way (dy = 11, not dy = 10)
 * refreshes the visible buckets.
 */
package app.morestuff

import androidx.recyclerview.widget.RecyclerView

class BucketScrollListener(private val fragment: DiscoverFragment) :
    RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            fragment.showRecommendationTooltip()
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (dy > 10 || dy < -10) {
            fragment.refreshVisibleBuckets()
        }
    }
}
