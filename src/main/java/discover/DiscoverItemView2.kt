/*
 * Builds an item card from the discover_store_view layout and fills it whenever an item is
 * assigned. The init block inflates the layout into this view, hands its container to the parent
 * class and then sizes it. It also routes taps on the heart to the favourite listener. Setting
 * item writes store name, item name, stock label, price and distance into the text views and
 * passes the favourite state to the heart.
 */
package discover

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import app.auth.getItemDisplayName
import app.auth.getStockLabel
import com.app.tgtg.R
import com.app.tgtg.activities.tabdiscover.model.DiscoverItem
import com.app.tgtg.customview.FavoriteIconView
import com.app.tgtg.model.remote.item.response.Item
import utils.formatDistance
import utils.formatPrice

/** An item card in a discover bucket: store, item, stock, price, distance and the favourite heart. */
class DiscoverItemView2 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    DiscoverItemView(context, attrs, defStyleAttr) {

    private val favoriteIcon: FavoriteIconView

    init {
        inflate(context, R.layout.discover_store_view, this)
        itemContainer = findViewById(R.id.clContainer)
        fitItemWidth()
        favoriteIcon = findViewById(R.id.favoriteIcon)
        // The listener is read at tap time, so one assigned after construction still gets the
        // taps; while it is null a tap does nothing.
        favoriteIcon.setOnClickListener { favoriteOnClickLister?.invoke() }
    }

    override var item: DiscoverItem? = null
        set(value) {
            field = value
            // The value is stored even when it is not an Item, but then every view keeps its
            // previous text.
            val item = value as? Item ?: return
            // Each view is looked up again on every assignment, so a reused card is refilled in
            // full.
            findViewById<TextView>(R.id.storeName).text = item.store.storeName
            findViewById<TextView>(R.id.itemName).text = context.getItemDisplayName(item)
            findViewById<TextView>(R.id.stockLabel).text = getStockLabel(context, item)
            findViewById<TextView>(R.id.price).text = formatPrice(item.information.displayPrice)
            findViewById<TextView>(R.id.distance).text = formatDistance(item.distance)
            favoriteIcon.updateIcon(item.favorite, false)
        }
}
