/*
 * Shows a store's items as rows in a RecyclerView. The items live in one lazily created list;
 * callers change it through getItems() and then notify the adapter, and soldOutStartIndex marks
 * the row where the sold-out section begins. Binding a row sets its logo, name, pickup or state
 * text, price, colours, section header, divider and stock badge. Each holder handles its own taps:
 * if the device is online, it opens the item screen for the item bound to that row.
 */
package app.storeview

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.auth.clearGlideRequest
import app.auth.describePickup
import app.auth.getItemDisplayName
import app.auth.getItemStateText
import app.auth.getStockIconDrawable
import app.auth.getStockLabel
import app.auth.isAvailableForPurchase
import app.auth.isNetworkConnected
import app.auth.isNullOrEmpty
import app.auth.loadCircleImage
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.item.response.ItemState
import utils.formatPrice

class StoreItemsAdapter(private val activity: Activity) :
    RecyclerView.Adapter<StoreItemsAdapter.ItemViewHolder>() {
    /**
     * Created on first access, and getItems() always returns this same instance, so whatever
     * callers put into it is what the adapter shows once they notify it.
     */
    private val items = lazy { ArrayList<Item>() }
    /**
     * With -1 no position matches, so no sold-out header is shown. If 3 items are available and 2
     * are sold out, the loader sets it to 3, the first sold-out row.
     */
    var soldOutStartIndex = -1

    fun getItems() = items.value

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): ItemViewHolder {
        val view =
            LayoutInflater
                .from(parent.context).inflate(R.layout.store_preview_item_list, parent, false)
        return ItemViewHolder(view)
    }

    override fun getItemCount() = getItems().size

    override fun onBindViewHolder(
        holder: ItemViewHolder,
        position: Int,
    ) {
        val item = getItems()[position]
        holder.item = item
        // Cancels any image load still pending on a recycled row, so an earlier item's picture
        // cannot land here after the new image is set.
        holder.itemView.findViewById<ImageView>(R.id.logo).clearGlideRequest()
        if (isNullOrEmpty(item.information.coverPicture.currentUrl)) {
            holder.itemView
                .findViewById<ImageView>(R.id.logo)
                .setImageResource(android.R.color.transparent)
        } else {
            loadCircleImage(
                activity,
                item.information.coverPicture.currentUrl,
                holder.itemView.findViewById<ImageView>(R.id.logo),
            )
        }
        with(holder.itemView) {
            // The header is hidden and the divider shown on every bind because rows are recycled;
            // the branches below show the header again or hide the divider only for particular
            // positions.
            findViewById<TextView>(R.id.header).visibility = View.GONE
            findViewById<View>(R.id.border).visibility = View.VISIBLE
            findViewById<TextView>(R.id.itemName).text = context.getItemDisplayName(item)
            findViewById<TextView>(R.id.itemName).visibility = View.VISIBLE
            // Worked out on every bind but shown only when the item is neither SOLD_OUT nor
            // SALES_ENDED; those two states show the state text instead.
            val itemInfoText = describePickup(context, item.pickupInterval, item.itemState, false)
            findViewById<TextView>(R.id.itemInfo).text =
                if (item.itemState == ItemState.SOLD_OUT || item.itemState == ItemState.SALES_ENDED) {
                    getItemStateText(activity, item)
                } else {
                    itemInfoText
                }

            findViewById<TextView>(R.id.itemPrice).text =
                formatPrice(item.information.displayPrice, 1)
            // Both branches set both colours because a recycled row keeps the colours of whatever
            // item it last showed. Purchasable items get a black name and a dark green price, and
            // all others are gray.
            if (isAvailableForPurchase(item)) {
                findViewById<TextView>(R.id.itemName).setTextColor(
                    ContextCompat.getColor(
                        holder.itemView.context,
                        android.R.color.black,
                    ),
                )
                findViewById<TextView>(R.id.itemPrice).setTextColor(
                    ContextCompat.getColor(
                        holder.itemView.context,
                        R.color.brand_green_dark,
                    ),
                )
                // The first row gets the "more from this store" title only when it is purchasable.
                // If every item is sold out, soldOutStartIndex is 0 and the sold-out title below
                // goes on that row instead.
                if (position == 0) {
                    findViewById<TextView>(R.id.header).visibility = View.VISIBLE
                    findViewById<TextView>(
                        R.id.header,
                    ).text = findViewById<TextView>(
                        R.id.header,
                    ).context.getString(R.string.store_view_more_from_this_store_title)
                }
            } else {
                findViewById<TextView>(R.id.itemName).setTextColor(
                    ContextCompat.getColor(
                        holder.itemView.context,
                        R.color.gray,
                    ),
                )
                findViewById<TextView>(R.id.itemPrice)
                    .setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.gray))
            }

            // The last row has no divider; with 5 items that is position 4.
            if (position == getItems().size - 1) {
                findViewById<View>(R.id.border).visibility = View.GONE
            }

            if (position == soldOutStartIndex) {
                findViewById<TextView>(R.id.header).visibility = View.VISIBLE
                findViewById<TextView>(
                    R.id.header,
                ).text = findViewById<TextView>(
                    R.id.header,
                ).context.getString(R.string.store_view_more_sold_out_from_this_store_title)
            }
            // The holder is its own listener and reads holder.item, which was assigned at the
            // start of this bind.
            setOnClickListener(holder)

            // The stock badge shows when either pickup bound is missing or isPickupOpen() returns
            // true; otherwise it is hidden.
            if (item.pickupInterval.intervalStart == null ||
                                item.pickupInterval.intervalEnd == null ||
                                item.isPickupOpen()
            ) {
                holder.itemView.findViewById<TextView>(R.id.stockIcon).visibility =
                    View.VISIBLE
                holder.itemView.findViewById<TextView>(R.id.stockIcon).text =
                    getStockLabel(holder.itemView.context, item)
                holder.itemView
                    .findViewById<TextView>(R.id.stockIcon)
                    .background = getStockIconDrawable(holder.itemView.context, item)
            } else {
                holder.itemView.findViewById<TextView>(R.id.stockIcon).visibility =
                    View.GONE
            }
        }
    }

    /**
     * Declared inner so that its click handler can use the adapter's activity.
     */
    inner class ItemViewHolder(
        itemView: View,
    ) : RecyclerView.ViewHolder(itemView),
        View.OnClickListener {
        /**
         * Replaced on every bind; while it is null, a tap does nothing.
         */
        var item: Item? = null

        override fun onClick(v: View?) {
            // Goes on only when the item, its information and its id are all present, so the
            // non-null assertions on the next line hold.
            item?.information?.itemId?.let {
                activity.let { currentActivity ->
                    val itemId = item!!.information.itemId!!
                    // When offline, it shows a short toast and does not navigate.
                    if (!currentActivity.isNetworkConnected()) {
                        android.widget.Toast
                            .makeText(
                                currentActivity,
                                R.string.generic_error_unable_to_connect_to_internet_please_try_again_later,
                                android.widget.Toast.LENGTH_SHORT,
                            ).show()
                    } else {
                        val intent =
                            android.content.Intent(
                                currentActivity,
                                com.app.tgtg.activities.itemview.ItemViewActivity::class.java,
                            ).apply {
                                putExtra("item_id", itemId)
                                putExtra("enter_from", "map")
                                putExtra("resumePaymentFlow", false)
                                putExtra("isFromDeeplink", false)
                                // bucketId is put as an explicitly typed null String.
                                putExtra("bucketId", null as String?)
                            }
                        // The result comes back to the hosting activity under request code 701.
                        currentActivity.startActivityForResult(
                            intent,
                            701,
                        )
                        // Called right after starting the activity so the new screen slides in
                        // from the right.
                        currentActivity.overridePendingTransition(
                            R.anim.slide_in_from_right_to_left,
                            R.anim.slide_out_from_right_to_left,
                        )
                    }
                }
            }
        }
    }
}
