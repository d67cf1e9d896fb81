/*
 * Requests the next page of inactive orders through the fragment's view model as the list scrolls,
 * showing the fragment's loading popup for each request.
 */
package app.orders2

import android.os.Handler
import com.mikepenz.fastadapter.adapters.ItemAdapter
import com.mikepenz.fastadapter.items.AbstractItem
import com.mikepenz.fastadapter_extensions.scroll.EndlessRecyclerOnScrollListener

class InactiveOrdersScrollListener(private val fragment: InactiveOrdersFragment, itemAdapter: ItemAdapter<AbstractItem<*, *>>?) :
    EndlessRecyclerOnScrollListener(itemAdapter) {
    override fun onLoadMore(page: Int) {
        // Page 0 always passes, so a reset refetches even after the end was reached; other pages
        // stop once hasMore is false.
        if (!fragment.viewModel.hasMore && page != 0) {
            return
        }
        val handler = Handler()
        // Hiding the error view is posted to the Handler's looper, so it runs after this call
        // returns.
        handler.post {
            if (page == 0) {
                fragment.showErrorView(false)
            }
        }
        // Skipped when the fragment is detached, so a late scroll neither shows the popup nor
        // fetches.
        if (fragment.isAdded && fragment.activity != null) {
            fragment.viewHelper.show(fragment.view)
            fragment.viewModel.fetchInactiveOrders(page)
        }
     }
}
