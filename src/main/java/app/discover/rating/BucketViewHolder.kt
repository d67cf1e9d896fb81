/*
 * A discover feed row that shows one item bucket as a horizontal list of cards. The host wires it
 * through setters (shared view pool, click consumers, scroll listener, vertical position) and then
 * calls setDiscoverRow with each row to show. The bucket's items go to itemAdapter, whose clicks
 * fan out to the item consumer and the item click listener. The remaining public methods let
 * others refresh the cards, reset the scroll and forward a sideways swipe.
 */
package app.discover.rating

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.core.util.Consumer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.discover.DiscoverRow
import com.app.tgtg.R
import com.app.tgtg.activities.tabdiscover.model.DiscoverItem
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import discover.DiscoverItemAdapter
import discover.DiscoverItemView
import ui.debounce.setDebouncedClickListener
import util.ItemConsumer

/**
 * A discover bucket: its title, a link to see the whole bucket and its items side by side.
 */
class BucketViewHolder(context: Context) : DiscoverRowView(context) {

    /**
     * lateinit: reading row or bucket before setDiscoverRow throws, and bucket stays unset if only
     * non-bucket rows were given.
     */
    lateinit var row: DiscoverRow
    lateinit var bucket: DiscoverBucket
    val itemAdapter = DiscoverItemAdapter()
    var itemClickListener: Consumer<DiscoverItem>? = null
    /**
     * Set through setItemConsumer; it receives the clicked card view together with the adapter.
     */
    private var itemConsumer: ItemConsumer<DiscoverItemView, DiscoverItemAdapter>? = null
    private var favoriteAdapterConsumer: Consumer<DiscoverItemAdapter>? = null
    private var scrollListener: Runnable? = null
    var verticalPosition = 0
        private set
    private val itemList: RecyclerView

    init {
        inflate(context, R.layout.discover_bucket_view, this)
        // Full width and content height, as a child of the feed's RecyclerView.
        layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
        itemList = findViewById(R.id.itemList)
        itemList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        itemList.adapter = itemAdapter
        itemList.addOnScrollListener(ScrollDistanceListener(this))
        itemList.addOnChildAttachStateChangeListener(DiscoverChildAttachListener(context, this))
        // A click first goes to the item consumer with the view. Then, only when the view has an
        // item, it goes to itemClickListener.
        itemAdapter.onItemClickListener = Consumer { view ->
            itemConsumer?.accept(view, itemAdapter)
            view.item?.let { itemClickListener?.accept(it) }
        }
    }

    override fun setDiscoverRow(row: DiscoverRow) {
        this.row = row
        // The row is stored even when it is not a bucket, but then the title and cards keep what
        // they last showed.
        if (row !is DiscoverBucket) return
        bucket = row
        findViewById<TextView>(R.id.title).text = row.title
        findViewById<View>(R.id.btnBrowseBucket).setDebouncedClickListener(OpenBucketBrowserHandler(this))
        // A bucket with no display type is submitted with an empty one.
        itemAdapter.submitItems(row.items, row.displayType ?: "")
        // Called after the new items are submitted, so the consumer sees this bucket's cards.
        favoriteAdapterConsumer?.accept(itemAdapter)
        // Added anew on every setDiscoverRow, after the items are in the adapter.
        viewTreeObserver.addOnGlobalLayoutListener(OneShotLayoutListener(this, this))
    }

    fun setVerticalPosition(position: Int) {
        verticalPosition = position
    }

    fun setScrollListener(listener: Runnable?) {
        scrollListener = listener
    }

    fun setViewPool(pool: RecyclerView.RecycledViewPool) {
        // Passing the same pool to several rows lets their lists reuse each other's card views.
        itemList.setRecycledViewPool(pool)
    }

    fun setItemConsumer(consumer: ItemConsumer<DiscoverItemView, DiscoverItemAdapter>?) {
        itemConsumer = consumer
    }

    fun setFavoriteClickConsumer(consumer: Consumer<DiscoverItem>?) {
        // Goes straight to the adapter rather than being stored here.
        itemAdapter.onFavoriteClickListener = consumer
    }

    fun setFavoriteAdapterConsumer(consumer: Consumer<DiscoverItemAdapter>?) {
        favoriteAdapterConsumer = consumer
    }

    /** Rebinds the cards so stock and pickup texts are current. */
    fun refreshBucket() {
        itemAdapter.notifyDataSetChanged()
    }

    /** The first layout of the row is done: its cards are on screen. */
    fun onLayoutDone() {
        itemList.scrollToPosition(0)
    }

    /** The row was swiped sideways. */
    fun onScrollDistanceExceeded() {
        scrollListener?.run()
    }

    /** What a host listening to the row implements (the merged GeneralListener does). */
    interface Listener
}
