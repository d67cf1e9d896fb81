/*
 * Passes scroll steps and page requests on to ItemListView: large steps notify the list, and each
 * page refreshes the header and calls onLoadMore.
 */
package app.callbacks

import android.os.Handler
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.activities.main.fragments.favorites.ItemListView

class ItemListScrollListener(private val itemListView: ItemListView, adapter: ak.a<ck.a<*, *>>) :
    hk.a(adapter) {
    override fun b(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.b(recyclerView, dx, dy)
        // Only scroll steps larger than 10 pixels are passed on
        if (dy < -10 || dy > 10) ItemListView.onListScrolled(itemListView)
    }

    override fun e(currentPage: Int) {
        // Posting to the current thread's looper makes the header refresh run after this call,
        // while onLoadMore runs at once.
        val handler = Handler()
        handler.post(Runnable { itemListView.refreshHeader(currentPage) })

        itemListView.onLoadMore?.invoke(currentPage)
    }
}
