package app.browse.map

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * When the map's carousel settles, the marker of the first visible card is highlighted and the
 * camera moves to it.
 */
class ScrollListener(private val manager: LinearLayoutManager, private val browseMap: BrowseMapGoogle) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            val position = manager.findFirstVisibleItemPosition()
            if (position >= 0) browseMap.focusItemAt(position)
        }
    }
}
