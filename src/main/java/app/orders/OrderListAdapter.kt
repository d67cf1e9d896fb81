/*
 * Binds a list of orders into list rows, showing each order's store name, a circular logo, its
 * purchase date and styling that depends on the order's state: a border colour, a status icon, and
 * either the pickup window or a star rating. Each view holder stores the order it was last bound
 * to and is also the row's click listener. A click opens the order screen with that order's id and
 * records the order's index in lastClickedPosition. The orders list is held by reference, so
 * clear() empties the caller's list in place and then tells the RecyclerView.
 */
package app.orders

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.auth.clearGlideRequest
import app.auth.formatDate
import app.auth.formatDateTime
import app.auth.formatUtc
import app.auth.loadCircleImage
import app.auth.reportError
import com.app.tgtg.R
import com.app.tgtg.activities.orderview.OrderActivity
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.order.OrderState
import java.text.ParseException

class OrderListAdapter constructor(@JvmField var orders: ArrayList<Order>, @field:SuppressLint("StaticFieldLeak")
private val context: Context) : RecyclerView.Adapter<OrderListAdapter.OrderViewHolder>() {
    // Position of the order that was opened last
    var lastClickedPosition: Int = 0

    /**
     * Removes the first element size times, which empties the list, and then sends one range
     * notification covering the old rows. An empty list sends no notification. Because the list is
     * shared, any other holder of it also sees it emptied.
     */
    fun clear() {
        val size = orders.size
        if (size > 0) {
            for (i in 0 until size) {
                orders.removeAt(0)
            }

            // Sent only after every removal, so the RecyclerView sees the count already at zero
            // when it asks for getItemCount.
            notifyItemRangeRemoved(0, size)
        }
    }

    override fun getItemCount(): Int {
        return orders.size
    }

    override fun onBindViewHolder(orderViewHolder: OrderViewHolder, position: Int) {
        val order = orders[position]
        // Holders are recycled, so this overwrites the order from any earlier binding. onClick
        // depends on it to know which order to open.
        orderViewHolder.order = order
        orderViewHolder.itemView.findViewById<TextView>(R.id.storeName).setText(order.storeNameAndBranch)
        orderViewHolder.itemView.setOnClickListener(orderViewHolder)
        val logoIV = orderViewHolder.itemView.findViewById<ImageView>(R.id.ivStoreLogo)
        // Called on the same logo view before the new image is requested, so that view is reset
        // before it shows this order's logo.
        logoIV.clearGlideRequest()
        // Fall back to the store logo when the item has no logo url
        var logoUrl: String? = order.itemLogo?.currentUrl
        if (logoUrl == null) {
            logoUrl = order.storeLogo?.currentUrl
        }
        // If neither the item logo nor the store logo has a url, null is passed here.
        loadCircleImage(orderViewHolder.itemView.getContext() as Activity, logoUrl, orderViewHolder.itemView.findViewById<ImageView>(R.id.ivStoreLogo))
        // If formatDateTime throws ParseException, the row shows the raw timeOfPurchase string and
        // the exception is reported. The row is still bound.
        try {
            orderViewHolder.itemView.findViewById<TextView>(R.id.purchaseDate).setText(
                    String.format(context.getString(R.string.order_list_item_label_purchased_on),
                            formatDateTime(context, order.timeOfPurchase)))
        } catch (e: ParseException) {
            orderViewHolder.itemView.findViewById<TextView>(R.id.purchaseDate).setText(order.timeOfPurchase)
            reportError(e)
        }

        // A null state is only logged, so the state-dependent views keep whatever styling the
        // recycled row last had.
        when (order.state) {
            null -> Log.d("OrderListRvAdapter", "Orderstate is null")
            OrderState.ACTIVE -> {
                orderViewHolder.itemView.findViewById<ImageView>(R.id.ivStoreLogo).setBackground(orderViewHolder.itemView.getContext().getDrawable(R.drawable.order_list_grey_border_circle_bg))
                orderViewHolder.itemView.findViewById<ImageView>(R.id.orderStatus).setImageResource(R.drawable.order_list_status_reserved)
                orderViewHolder.itemView.findViewById<LinearLayout>(R.id.overallRating).setVisibility(View.GONE)
                // The pickup date, start time and end time are formatted separately and then
                // filled, in that order, into the string's three placeholders.
                val date = formatDate(orderViewHolder.itemView.getContext(), order.pickupInterval?.intervalStart)
                val dateText = orderViewHolder.itemView.findViewById<TextView>(R.id.collectionTime)
                val from = orderViewHolder.itemView.getContext().getString(R.string.order_status_collect_info_certain_date)
                val startTime = formatUtc(orderViewHolder.itemView.getContext(), order.pickupInterval?.intervalStart)
                val endTime = formatUtc(orderViewHolder.itemView.getContext(), order.pickupInterval?.intervalEnd)
                dateText.setText(String.format(from, date, startTime, endTime))
            }
            OrderState.REDEEMED -> {
                orderViewHolder.itemView.findViewById<ImageView>(R.id.ivStoreLogo).setBackground(orderViewHolder.itemView.getContext().getDrawable(R.drawable.order_list_green_border_circle_bg))
                orderViewHolder.itemView.findViewById<ImageView>(R.id.orderStatus).setImageResource(R.drawable.order_list_status_collected)
                orderViewHolder.itemView.findViewById<LinearLayout>(R.id.overallRating).setVisibility(View.VISIBLE)
                orderViewHolder.itemView.findViewById<TextView>(R.id.collectionTime).setVisibility(View.GONE)
                // Star i is shown as selected when i < rating. For example, a rating of 3 selects
                // stars 0, 1 and 2 and deselects stars 3 and 4. When isRated is true,
                // overallRating must be non-null, or the !! throws.
                if (order.isRated) {
                    val rating = order.overallRating!!
                    for (i in 0 until orderViewHolder.starViews.size) {
                        orderViewHolder.starViews.get(i).setImageResource(if (i < rating) R.drawable.order_list_star_selected else R.drawable.order_list_star_deselected)
                    }
                } else {
                    // An unrated redeemed order shows all five stars deselected.
                    for (starView in orderViewHolder.starViews) {
                        starView.setImageResource(R.drawable.order_list_star_deselected)
                    }
                }
            }
            OrderState.REFUNDED_OR_CANCELLED -> {
                orderViewHolder.itemView.findViewById<ImageView>(R.id.ivStoreLogo).setBackground(orderViewHolder.itemView.getContext().getDrawable(R.drawable.order_list_red_border_circle_bg))
                orderViewHolder.itemView.findViewById<ImageView>(R.id.orderStatus).setImageResource(R.drawable.order_list_status_cancelled)
                orderViewHolder.itemView.findViewById<LinearLayout>(R.id.overallRating).setVisibility(View.GONE)
                orderViewHolder.itemView.findViewById<TextView>(R.id.collectionTime).setVisibility(View.GONE)
            }
            else -> {}
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderViewHolder {
        // The parent supplies layout params, but attachToRoot is false because the RecyclerView
        // attaches the row itself.
        return OrderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.order_list_item, parent, false))
    }

    /**
     * Declared inner so that onClick can reach the adapter's context, orders and
     * lastClickedPosition.
     */
    inner class OrderViewHolder(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {
        var order: Order? = null
        /**
         * The five stars are looked up once per holder. Their indices 0 to 4 are compared against
         * the rating in onBindViewHolder.
         */
        val starViews = arrayListOf(itemView.findViewById<View>(R.id.starOne) as ImageView,
                itemView.findViewById<View>(R.id.starTwo) as ImageView,
                itemView.findViewById<View>(R.id.starThree) as ImageView,
                itemView.findViewById<View>(R.id.starFour) as ImageView,
                itemView.findViewById<View>(R.id.starFive) as ImageView)

        override fun onClick(v: View) {
            // A click on a row that has never been bound does nothing.
            if (order == null) {
                return
            }

            // The adapter's context must be an Activity, or this cast throws ClassCastException.
            val activity = (context as Activity)
            val intent = Intent(activity, OrderActivity::class.java)
            intent.putExtra("ORDERID", order!!.orderId)
            // Request code 333 is used, so the result of the order screen comes back to this
            // activity's onActivityResult.
            activity.startActivityForResult(intent, 333)
            activity.overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
            // indexOf compares with equals. It gives -1 if the order is no longer in the list, for
            // example after clear().
            lastClickedPosition = orders.indexOf(order!!)
        }
    }
}
