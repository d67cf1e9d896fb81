package app.order.reminder

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import com.app.tgtg.model.remote.Order

/**
 * Base class for order card views.
 */
abstract class BaseOrderCardView(context: Context) : LinearLayout(context) {
    var order: Order? = null
    /**
     * Implementations store the order in the order property.
     */
    abstract fun bindOrder(order: Order)

    /** The card's view with this id. */
    fun findCachedViewById(id: Int): View? = findViewById(id)
}
