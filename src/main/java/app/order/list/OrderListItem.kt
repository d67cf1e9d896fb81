/*
 * Binds one order to a recycled list row. The row layout comes from a() and is wrapped by o() in
 * ViewHolder, and k() then fills that holder's view. k() sets the store name, logo and purchase
 * date, then styles the row by order state: logo border colour, status icon, and which of the
 * rating, collection-time, not-collected and not-confirmed views are visible. When the order is
 * null, k() leaves every view of the row as it already was.
 */
package app.order.list

import android.app.Activity
import android.util.Log
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.auth.clearGlideRequest
import app.auth.formatDate
import app.auth.formatDateTime
import app.auth.formatUtc
import app.auth.loadCircleImage
import app.auth.reportError
import ck.a
import com.app.tgtg.R
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.order.OrderState
import java.text.ParseException
import kotlinx.android.synthetic.main.order_list_item.view.*

class OrderListItem(val order: Order?) : a<OrderListItem, RecyclerView.ViewHolder>() {
    // Row layout inflated for this item; the views that k() reads through the synthetic accessors
    // come from this layout.
    override fun a() = R.layout.order_list_item
    override fun getType() = R.id.receipt_list_item_id
    // k() casts its holder back to this ViewHolder, so every holder it receives must have been
    // created here.
    override fun o(v: View) = ViewHolder(v)

    override fun k(holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        // The cast throws ClassCastException if a holder of another type is passed in.
        with(holder as ViewHolder) {
            holder.itemView.isSelected = c
            order?.let {
                // Stars are kept in order from one to five, so list index 0 to 4 lines up with the
                // rating count used in the REDEEMED branch.
                val stars = mutableListOf<ImageView>(
                    holder.view.starOne,
                    holder.view.starTwo,
                    holder.view.starThree,
                    holder.view.starFour,
                    holder.view.starFive
                )

                holder.view.storeName.text = it.storeNameAndBranch
                holder.view.ivStoreLogo.clearGlideRequest()
                // The item logo URL wins, and the store logo URL is used when the item logo or its
                // URL is null. The view's context must be an Activity, or the cast throws.
                loadCircleImage((holder.view.context as Activity), it.itemLogo?.currentUrl ?: it.storeLogo?.currentUrl, holder.view.ivStoreLogo)

                // A ParseException from formatting falls back to the raw timeOfPurchase inside the
                // same label template, and the exception is still reported.
                try {
                    holder.view.purchaseDate.text = String.format(
                        holder.view.context.getString(R.string.order_list_item_label_purchased_on),
                        formatDateTime(holder.view.context, it.timeOfPurchase)
                    )
                } catch (e: ParseException) {
                    holder.view.purchaseDate.text = String.format(
                        holder.view.context.getString(R.string.order_list_item_label_purchased_on),
                        it.timeOfPurchase
                    )

                    reportError(e)
                }

                // A null state is only logged, so the border, status icon and visibility views
                // keep whatever this recycled row showed last.
                it.state?.let { state ->
                    when (state) {
                        // Active orders show a collection line built from the pickup interval: the
                        // start date, then the start and end times.
                        OrderState.ACTIVE -> {
                            holder.view.ivStoreLogo.background = holder.view.context.getDrawable(R.drawable.order_list_grey_border_circle_bg)

                            holder.view.orderStatus.setImageResource(R.drawable.order_list_status_reserved)
                            holder.view.overallRating.visibility = View.GONE

                            holder.view.collectionTime.text = String.format(
                                holder.view.context.getString(R.string.order_status_collect_info_certain_date),
                                formatDate(holder.view.context, it.pickupInterval?.intervalStart),
                                formatUtc(holder.view.context, it.pickupInterval!!.intervalStart),
                                formatUtc(holder.view.context, it.pickupInterval!!.intervalEnd)
                            )
                            holder.view.collectionTime.visibility = View.VISIBLE

                            holder.view.collectionNotConfirmed.visibility = View.GONE
                            holder.view.notCollected.visibility = View.GONE
                        }

                        // Cancelled and refunded rows replace the purchase label with the
                        // cancelled label, and both labels are formatted from timeOfPurchase.
                        OrderState.REFUNDED_OR_CANCELLED -> {
                            holder.view.ivStoreLogo.background = holder.view.context.getDrawable(R.drawable.order_list_red_border_circle_bg)
                            holder.view.orderStatus.setImageResource(R.drawable.order_list_status_cancelled)

                            holder.view.overallRating.visibility = View.GONE
                            holder.view.collectionTime.visibility = View.GONE
                            holder.view.collectionNotConfirmed.visibility = View.GONE
                            holder.view.notCollected.visibility = View.GONE

                            // Same fallback as above: a parse failure shows the raw time and
                            // reports the error.
                            try {
                                holder.view.purchaseDate.text = String.format(
                                    holder.view.context.getString(R.string.order_list_item_label_cancelled_on),
                                    formatDateTime(holder.view.context, it.timeOfPurchase)
                                )
                            } catch (e: ParseException) {
                                holder.view.purchaseDate.text = String.format(
                                    holder.view.context.getString(R.string.order_list_item_label_cancelled_on),
                                    it.timeOfPurchase
                                )

                                reportError(e)
                            }
                        }

                        // Collected orders are the only state that makes the rating row visible.
                        OrderState.REDEEMED -> {
                            holder.view.ivStoreLogo.background = holder.view.context.getDrawable(R.drawable.order_list_green_border_circle_bg)
                            holder.view.orderStatus.setImageResource(R.drawable.order_list_status_collected)
                            holder.view.overallRating.visibility = View.VISIBLE

                            holder.view.collectionTime.visibility = View.GONE
                            holder.view.collectionNotConfirmed.visibility = View.GONE
                            holder.view.notCollected.visibility = View.GONE

                            // A rating of 3 fills the stars at index 0, 1 and 2, and leaves index
                            // 3 and 4 deselected.
                            if(it.isRated && it.overallRating != null) {
                                stars.forEachIndexed { index, star ->
                                    star.setImageResource(
                                        if(index < it.overallRating!!) R.drawable.order_list_star_selected
                                        else R.drawable.order_list_star_deselected
                                    )
                                }
                            } else {
                                // An unrated order, or one with a null rating, shows all five
                                // stars deselected, so stars left from a previous bind do not
                                // carry over.
                                stars.forEach { star ->
                                    star.setImageResource(R.drawable.order_list_star_deselected)
                                }
                            }
                        }

                        // Not-collected orders use the grey border with the unredeemed icon and
                        // show only the notCollected view.
                        OrderState.NOT_COLLECTED -> {
                            holder.view.ivStoreLogo.background = holder.view.context.getDrawable(R.drawable.order_list_grey_border_circle_bg)
                            holder.view.orderStatus.setImageResource(R.drawable.order_list_status_unredeemed)

                            holder.view.overallRating.visibility = View.GONE
                            holder.view.collectionTime.visibility = View.GONE
                            holder.view.collectionNotConfirmed.visibility = View.GONE
                            holder.view.notCollected.visibility = View.VISIBLE
                        }

                        // Unredeemed orders share that icon but use the red border and show
                        // collectionNotConfirmed instead.
                        OrderState.UNREDEEMED -> {
                            holder.view.ivStoreLogo.background = holder.view.context.getDrawable(R.drawable.order_list_red_border_circle_bg)
                            holder.view.orderStatus.setImageResource(R.drawable.order_list_status_unredeemed)

                            holder.view.overallRating.visibility = View.GONE
                            holder.view.collectionTime.visibility = View.GONE
                            holder.view.collectionNotConfirmed.visibility = View.VISIBLE
                            holder.view.notCollected.visibility = View.GONE
                        }
                        else -> {}
                    }
                } ?: run {
                    Log.d("OrderListRvAdapter", "Orderstate is null")
                }
            }
        }
    }

    // Exposes the row view so that k() can reach its child views through the synthetic accessors.
    class ViewHolder(val view: View) : RecyclerView.ViewHolder(view)
}
