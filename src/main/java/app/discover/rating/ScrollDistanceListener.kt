/*
 * Notifies the BucketViewHolder on each horizontal scroll step longer than 10 pixels either way;
 * dy is ignored.
 */
package app.discover.rating

import androidx.recyclerview.widget.RecyclerView

class ScrollDistanceListener(private val listener: BucketViewHolder) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Checks the delta of each single callback, not a running total.
        if (dx > SCROLLING_DISTANCE || dx < -SCROLLING_DISTANCE) {
            listener.onScrollDistanceExceeded()
        }
    }

    companion object {
        private const val SCROLLING_DISTANCE = 10
    }
}
