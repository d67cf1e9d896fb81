/*
 * Hooks the end of each layout pass to clear the fragment's pendingScroll flag and call its
 * trackVisibleItems once items are on screen.
 */
package com.app.tgtg.activities.main.fragments.browse.ui

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.browse.map.BaseFragment

/**
 * Layout manager of the browse list: once a layout pass shows items, the visible items the list
 * could not track on resume (pendingScroll) are tracked.
 */
class BrowseListLayoutManager(private val fragment: BaseFragment, context: Context?) : LinearLayoutManager(context) {
    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)
        // findFirstVisibleItemPosition returns -1 (RecyclerView.NO_POSITION) while nothing is
        // shown, so a pass with no visible items leaves the flag set for a later pass.
        if (fragment.pendingScroll && findFirstVisibleItemPosition() > -1) {
            // The flag is cleared before tracking, so tracking runs only once for each request.
            fragment.pendingScroll = false
            fragment.trackVisibleItems()
        }
    }
}
