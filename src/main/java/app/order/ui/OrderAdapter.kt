/*
 * Shows a fixed list of prebuilt card views, each bound to the current order. The list holds the
 * views themselves, so holders wrap them instead of inflating new ones. setCards swaps the whole
 * list and redraws every row.
 */
package app.order.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.order.reminder.BaseOrderCardView
import com.app.tgtg.model.remote.Order

/**
 * The order screen's list: the cards shown for the order's state, in order, each bound to the
 * order. Every card is its own view type, so a card view is only ever held by its one holder.
 */
class OrderAdapter : RecyclerView.Adapter<OrderAdapter.CardHolder>() {
    @JvmField var order: Order? = null
    @JvmField val cards = ArrayList<BaseOrderCardView>()

    /** Set by the screen's show-details observer, which redraws the list when it changes. */
    @JvmField var showDetails = false

    fun setCards(list: List<BaseOrderCardView>) {
        cards.clear()
        cards.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * A card's identity hash is its view type; for example, a card hashing to 4711 gets type 4711.
     * That lets onCreateViewHolder find that exact view again.
     */
    override fun getItemViewType(position: Int): Int = System.identityHashCode(cards[position])

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardHolder =
        CardHolder(cards.first { System.identityHashCode(it) == viewType })

    override fun onBindViewHolder(holder: CardHolder, position: Int) {
        // With no order set, a card keeps whatever it last showed.
        order?.let { (holder.itemView as BaseOrderCardView).bindOrder(it) }
    }

    override fun getItemCount(): Int = cards.size

    class CardHolder(card: BaseOrderCardView) : RecyclerView.ViewHolder(card)
}
