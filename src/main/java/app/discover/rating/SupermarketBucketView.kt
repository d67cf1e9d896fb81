/*
 * A discover row for a store bucket: a horizontal list of stores fed from a StoreRow.
 * setDiscoverRow replaces the adapter's stores and display type. A tap on a store goes to
 * itemConsumer together with the adapter.
 */
package app.discover.rating

import android.content.Context
import android.widget.TextView
import androidx.core.util.Consumer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.discover.DiscoverRow
import app.discover.rows.StoreRow
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.StoreInformation
import discover.SupermarketAdapter
import util.ItemConsumer

/** A bucket of stores (supermarkets) shown side by side; a tap opens the store's preview. */
class SupermarketBucketView(context: Context) : DiscoverRowView(context) {

    private val storeAdapter = SupermarketAdapter()
    /**
     * Exposed as a Java field and also set through setItemConsumer; both write the same value.
     */
    @JvmField var itemConsumer: @JvmSuppressWildcards ItemConsumer<StoreInformation, SupermarketAdapter>? = null
    private val storeList: RecyclerView

    init {
        inflate(context, R.layout.discover_supermarket_bucket_view, this)
        layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
        storeList = findViewById(R.id.itemList)
        storeList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        storeList.adapter = storeAdapter
        storeAdapter.onStoreClickListener = Consumer { store -> itemConsumer?.accept(store, storeAdapter) }
    }

    override fun setDiscoverRow(row: DiscoverRow) {
        // Any other row leaves the title and stores as they were.
        if (row !is StoreRow) return
        findViewById<TextView>(R.id.title).text = row.bucket.title
        storeAdapter.displayType = row.bucket.displayType
        // The list is cleared before refilling, so a recycled view shows only this bucket's
        // stores; a null store list leaves it empty.
        storeAdapter.stores.clear()
        storeAdapter.stores.addAll(row.bucket.stores.orEmpty())
        storeAdapter.notifyDataSetChanged()
    }

    fun setViewPool(pool: RecyclerView.RecycledViewPool) {
        storeList.setRecycledViewPool(pool)
    }

    fun setItemConsumer(consumer: ItemConsumer<StoreInformation, SupermarketAdapter>?) {
        itemConsumer = consumer
    }
}
