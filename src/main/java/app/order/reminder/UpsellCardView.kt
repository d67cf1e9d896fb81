/*
 * Upsell order card that stays hidden until shown, and opens nearby stores for the order's pickup
 * location on tap. Binding stores the pickup location that UpsellClickHandler reads when the card
 * is clicked.
 */
package app.order.reminder

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import ui.debounce.setDebouncedClickListener
import app.auth.setVisible
import com.app.tgtg.R
import com.app.tgtg.R.id as ViewIds
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.item.StoreLocation

/**
 * Order card that leads to other stores near the pickup location.
 */
class UpsellCardView(context: Context) : BaseOrderCardView(context) {
    var showUpsellCard: Boolean = false
        set(value) {
            field = value
            if (value) {
                val upsellCard = findViewCached(ViewIds.rootUpsellLayout) as LinearLayout
                upsellCard.setVisible(true)
            }
        }
    var pickupLocation: StoreLocation? = null
    /**
     * This cache is filled by findViewCached, so each id is looked up in the hierarchy at most
     * once after it is found.
     */
    val viewCache: MutableMap<Int, View> = LinkedHashMap()

    init {
        inflate(context, R.layout.order_upsell_card, this)
        layoutParams = RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT,
            RecyclerView.LayoutParams.WRAP_CONTENT
        )
        val upsellCard = findViewCached(ViewIds.rootUpsellLayout) as LinearLayout
        // The handler reads pickupLocation at click time, not here, so a later bindOrder is seen
        // by earlier clicks.
        upsellCard.setDebouncedClickListener(UpsellClickHandler(this))
    }

    override fun bindOrder(order: Order) {
        this.order = order
        pickupLocation = order.pickupLocation
    }

    /** Looks up a child view by id, remembering views that were found. */
    fun findViewCached(id: Int): View? {
        var view = viewCache[id]
        // Only non-null results are stored, so an id that is missing is searched again on every
        // call.
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }
}
