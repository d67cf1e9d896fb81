package app.browse.map

import android.os.Handler
import androidx.recyclerview.widget.RecyclerView
import settings.getBrowseStoredRadius

class BrowseListPagingListener(
    private val fragment: BaseFragment,
    adapter: ak.a<ck.a<*, *>>
) : hk.a(adapter) {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // Only moves of more than 10 px either way trigger visible-item tracking.
        if (dy < -10 || dy > 10) {
            fragment.trackVisibleItems()
        }
    }

    override fun e(page: Int) {
        // This is the code we want to run when user scrolls for next page

        fragment.page = page

        // The footer update is posted, so it runs after this callback returns.
        val handler = Handler()
        handler.post(FooterUpdateRunnable(fragment, page))

        // Fetch the items for this page
        val browseViewModel = fragment.viewModel
        // A stored radius of exactly 0.0 is treated as unset.
        var radius = getBrowseStoredRadius()
        // No stored radius: fall back to a default one
        if (radius == 0.0) {
            radius = if (bm.t0_2.f()) 8.045 else 10.0
        }
        browseViewModel.fetchListItems(page, radius)
    }
}
