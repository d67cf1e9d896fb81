/*
 * Binds one browse result to a recycled row: bindView fills the cover and logo images, store and
 * item names, pickup text and colour, price and struck-through old price, stock badge, new tag,
 * distance and rating, and builds a content description from the same data. Each part is set to
 * shown or hidden on every bind, because the row's views keep whatever an earlier item left in
 * them. A click on the favourite icon sends the negated favourite flag to the API and retries once
 * after a token refresh on a 401. Only on success does it flip item.favorite, report the change
 * through onFavoriteChanged and redraw the icon. A null item leaves the row untouched apart from
 * its selected state.
 */
package browse.item

import android.app.Activity
import android.content.Context
import android.graphics.Paint
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.api.ApiClient
import com.app.tgtg.R
import com.app.tgtg.R.id as ViewIds
import com.app.tgtg.customview.FavoriteIconView
import com.app.tgtg.model.remote.item.requests.SetFavoriteRequest
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.item.response.ItemState
import dagger.hilt.android.internal.managers.f_2
import network.hasHttpStatus
import ui.debounce.setDebouncedClickListener
import app.auth.setVisible
import utils.formatDistance
import utils.formatPrice
import java.text.DecimalFormat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import listitem.AbstractListItem
import app.auth.isPickupSoon
import app.biodata.AppSettings2
import app.auth.TokenUtil
import app.auth.clearGlideRequest
import app.auth.daysUntil
import app.auth.describePickup
import app.auth.formatInterval
import app.auth.getItemDisplayName
import app.auth.getItemStateText
import app.auth.getItemStatusDrawable
import app.auth.isAvailableForPurchase
import app.auth.isExpired
import app.auth.isToday
import app.auth.isTomorrow
import app.auth.loadCenterCropImage
import app.auth.loadCircleImage
import app.auth.parseToMillis

/**
 * item may be null, and then binding sets only the selected state; onFavoriteChanged receives this
 * same Item instance after a successful request has flipped its favorite flag.
 */
class BrowseListItem(val item: Item?, val onFavoriteChanged: (Item) -> Unit) : AbstractListItem() {

    /**
     * Holds only the root view, so every child is looked up again by id with findViewById on each
     * bind.
     */
    class ViewHolder(val view: View) : RecyclerView.ViewHolder(view)

    override fun getLayoutRes(): Int {
        return R.layout.list_item_view
    }

    override fun getViewHolder(v: View): RecyclerView.ViewHolder {
        return ViewHolder(v)
    }

    /**
     * payloads is not read, so any rebind, partial or not, redoes the whole row.
     */
    override fun bindView(viewHolder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        viewHolder as ViewHolder
        // Set before the null check, so the selected state follows isSelected even when there is
        // no item.
        viewHolder.itemView.isSelected = isSelected
        if (item != null) {
            // Image
            val coverPictureUrl = item.information.coverPicture.currentUrl
            // Clearing comes before the load, so the load started for this item is the last
            // request on the recycled ImageView; the logo below follows the same order.
            viewHolder.view.findViewById<ImageView>(ViewIds.ivStoreCoverImage).clearGlideRequest()
            loadCenterCropImage(
                f_2.b(viewHolder.view.context) as Activity,
                coverPictureUrl,
                viewHolder.view.findViewById<ImageView>(ViewIds.ivStoreCoverImage))

            val logoPictureUrl = item.logoPicture.currentUrl
            viewHolder.view.findViewById<ImageView>(ViewIds.ivStoreLogo).clearGlideRequest()
            loadCircleImage(
                f_2.b(viewHolder.view.context) as Activity,
                logoPictureUrl,
                viewHolder.view.findViewById<ImageView>(ViewIds.ivStoreLogo))


            // A null or empty store name hides the view; the else branch must restore VISIBLE,
            // since a recycled row may have hidden it.
            if (item.store.storeNameAndBranch.isNullOrEmpty()) {
                viewHolder.view.findViewById<TextView>(ViewIds.storeName).visibility = View.GONE
            } else {
                viewHolder.view.findViewById<TextView>(ViewIds.storeName).text = item.store.storeNameAndBranch
                viewHolder.view.findViewById<TextView>(ViewIds.storeName).visibility = View.VISIBLE
            }

            viewHolder.view.findViewById<TextView>(ViewIds.itemName).text = viewHolder.view.context.getItemDisplayName(item)
            viewHolder.view.findViewById<TextView>(ViewIds.itemName).visibility = View.VISIBLE

            val interval = item.pickupInterval
            val distance = item.distance
            val itemState = item.itemState

            // Pickup time
            viewHolder.view.findViewById<TextView>(ViewIds.tvPickupTimes).visibility = View.VISIBLE
            // Three cases: the closed label when the state is INACTIVE_TODAY or either bound is
            // missing, a today or tomorrow format around formatInterval, and otherwise
            // describePickup.
            if (itemState == ItemState.INACTIVE_TODAY || interval.intervalStart == null || interval.intervalEnd == null) {
                viewHolder.view.findViewById<TextView>(ViewIds.tvPickupTimes).text = viewHolder.view.context.getString(R.string.store_item_label_closed)
            } else {
                // Reached only after both bounds tested non-null above; any day other than today
                // or tomorrow falls back to describePickup with true as its last argument.
                if (isToday(interval.intervalStart!!)) {
                    viewHolder.view.findViewById<TextView>(ViewIds.tvPickupTimes).text = String.format(viewHolder.view.context.getString(R.string.discover_pickup_time_today), formatInterval(viewHolder.view.context, interval))
                } else if (isTomorrow(interval.intervalStart!!)) {
                    viewHolder.view.findViewById<TextView>(ViewIds.tvPickupTimes).text = String.format(viewHolder.view.context.getString(R.string.discover_pickup_time_tomorrow), formatInterval(viewHolder.view.context, interval))
                } else {
                    viewHolder.view.findViewById<TextView>(ViewIds.tvPickupTimes).text = describePickup(viewHolder.view.context, interval, itemState, true)
                }
            }

            // The colour is chosen independently of the text above: black when the start counts as
            // expired, brand green otherwise, which also covers the closed label.
            val color = if (interval.intervalStart.isExpired()) {
                android.R.color.black
            } else {
                R.color.brand_green_dark
            }
            viewHolder.view.findViewById<TextView>(ViewIds.tvPickupTimes).setTextColor(ContextCompat.getColor(viewHolder.view.context, color))

            // Price
            viewHolder.view.findViewById<TextView>(ViewIds.tvPrice).text = formatPrice(item.information.displayPrice)
            // The price is green when the item can be bought and grey otherwise; the same test
            // drives the image and gradient alpha further down.
            val itemNameColor = if (item.isAvailableForPurchase) {
                R.color.brand_green_dark
            } else {
                R.color.gray
            }
            viewHolder.view.findViewById<TextView>(ViewIds.tvPrice).setTextColor(ContextCompat.getColor(viewHolder.view.context, itemNameColor))

            // Favorite
            viewHolder.view.findViewById<FavoriteIconView>(ViewIds.favIcon).updateIcon(item.favorite, false)

            // Stock
            item.updateStockState(viewHolder.view)

            // New
            val isItemNew = item.itemIsNew
            // Both branches set visibility explicitly, so a recycled row never keeps an earlier
            // item's new tag.
            viewHolder.view.findViewById<TextView>(ViewIds.tvNew).visibility = if (isItemNew) View.VISIBLE else View.GONE

            // Old Price
            val priceValue = item.information.displayValue
            // The old price shows only when displayValue exists and its minorUnits is non-zero; a
            // null value and a zero value both hide it. For example, a displayValue with
            // minorUnits 0 hides the view.
            priceValue?.let {
                if (it.minorUnits != 0) {
                    // This branch sets the view back to VISIBLE, since a recycled row may have
                    // hidden it for an earlier item without an old price.
                    viewHolder.view.findViewById<TextView>(ViewIds.tvOldPrice).visibility = View.VISIBLE
                    viewHolder.view.findViewById<TextView>(ViewIds.tvOldPrice).text = formatPrice(item.information.displayValue)
                    // OR-ing keeps the view's other paint flags, and repeating it on later binds
                    // leaves strike-through set without side effects.
                    viewHolder.view.findViewById<TextView>(ViewIds.tvOldPrice).paintFlags = viewHolder.view.findViewById<TextView>(ViewIds.tvOldPrice).paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

                } else {
                    viewHolder.view.findViewById<TextView>(ViewIds.tvOldPrice).visibility = View.GONE
                }
            } ?: run {
                viewHolder.view.findViewById<TextView>(ViewIds.tvOldPrice).visibility = View.GONE
            }

            // set view alphas based on availability
            viewHolder.view.findViewById<ImageView>(ViewIds.ivStoreCoverImage).alpha = if (item.isAvailableForPurchase) 1.0f else 0.4f
            // Unavailable items dim both the cover image and the gradient to 0.4 alpha; available
            // ones reset them to 1.0 for recycled rows.
            viewHolder.view.findViewById<LinearLayout>(ViewIds.gradient).alpha = if (item.isAvailableForPurchase) 1.0f else 0.4f
            viewHolder.view.findViewById<TextView>(ViewIds.distance).text = formatDistance(distance)
            // The text is still formatted, but a distance of exactly 0.0 hides the view.
            if (distance == 0.0){
                viewHolder.view.findViewById<TextView>(ViewIds.distance).setVisible(false)
            } else {
                viewHolder.view.findViewById<TextView>(ViewIds.distance).setVisible(true)

            }


            // With a rating, the rating text and icon are shown; the separator and space are then
            // shown or hidden by the distance test below, overriding the true set on the next
            // lines.
            if (item.information.averageOverallRating != null) {
                viewHolder.view.findViewById<TextView>(ViewIds.itemRating).setVisible(true)
                viewHolder.view.findViewById<ImageView>(ViewIds.ratingIcon).setVisible(true)
                viewHolder.view.findViewById<View>(ViewIds.distanceSeparator).setVisible(true)
                viewHolder.view.findViewById<View>(ViewIds.space).setVisible(true)
                // "#.0" always gives one decimal place; for example, a rating of 4.27 is shown as
                // "4.3".
                viewHolder.view.findViewById<TextView>(ViewIds.itemRating).text =
                    DecimalFormat("#.0").format(item.information.averageOverallRating!!.rating)
                // Example: with a rating present and distance 0.0, the rating and icon stay
                // visible while the separator and space are hidden, because there is no distance
                // to separate.
                if (distance == 0.0){
                    viewHolder.view.findViewById<View>(ViewIds.distanceSeparator).setVisible(false)
                    viewHolder.view.findViewById<View>(ViewIds.space).setVisible(false)
                }else{
                    viewHolder.view.findViewById<View>(ViewIds.distanceSeparator).setVisible(true)
                    viewHolder.view.findViewById<View>(ViewIds.space).setVisible(true)
                }

            }else{
                // Without a rating, all four rating-related views are hidden, whatever the
                // distance.
                viewHolder.view.findViewById<TextView>(ViewIds.itemRating).setVisible(false)
                viewHolder.view.findViewById<ImageView>(ViewIds.ratingIcon).setVisible(false)
                viewHolder.view.findViewById<View>(ViewIds.distanceSeparator).setVisible(false)
                viewHolder.view.findViewById<View>(ViewIds.space).setVisible(false)
            }
            // The listener is replaced on every bind, so it captures the item and holder of the
            // latest bind of this row.
            viewHolder.view.findViewById<FavoriteIconView>(ViewIds.favIcon).setDebouncedClickListener {
                // The request suspends off the main thread; the callback and the icon run on it.
                GlobalScope.launch(Dispatchers.Main) {

                    try {
                        // A throw from token validation skips the request and lands in the outer
                        // catch.
                        TokenUtil.validateToken()
                        try {

                            (if (ApiClient.instance == null) {
                                // The shared client is created on first use when no instance
                                // exists yet; the retry path below repeats this same check.
                                ApiClient.instance = ApiClient(true, true)
                                ApiClient.instance!!
                            } else ApiClient.instance)!!.apiService.setItemFavorite(item.information.itemId, SetFavoriteRequest(!item.favorite))
                        } catch (httpEx: Exception) {
                            // On 401, refresh the token once and retry
                            if (httpEx.hasHttpStatus(401)) {
                                // refreshToken returning false rethrows the 401; an exception from
                                // the retry itself also propagates to the outer catch.
                                if (TokenUtil.refreshToken()) {
                                    (if (ApiClient.instance == null) {
                                        ApiClient.instance = ApiClient(true, true)
                                        ApiClient.instance!!
                                    } else ApiClient.instance)!!.apiService.setItemFavorite(item.information.itemId, SetFavoriteRequest(!item.favorite))
                                } else {
                                    throw httpEx
                                }
                            } else {
                                throw httpEx
                            }
                        }
                        // Reached only after a request succeeds; the request body carried
                        // !item.favorite read at click time, so a second click sends the opposite
                        // value.
                        item.favorite = !item.favorite
                        onFavoriteChanged(item)
                        // updateIcon gets true here, unlike the false passed while binding.
                        viewHolder.view.findViewById<FavoriteIconView>(ViewIds.favIcon).updateIcon(item.favorite, true)
                        // Set on every successful toggle, whether the item was added to or removed
                        // from favourites.
                        AppSettings2.favoriteSaved = true
                    } catch (e: Throwable) {
                        // Failures leave the favorite state unchanged
                    }
                }
            }

            // Built from the same non-null item as the visible fields, for screen readers.
            viewHolder.view.contentDescription = item.getContentDescription(context = viewHolder.view.context)
        }

    }

    /**
     * Does nothing for a null receiver. Otherwise it shows the stock image only when isLastChange
     * is set, picks the stock text, and sets the stock layout's background from
     * getItemStatusDrawable.
     */
    private fun Item?.updateStockState(view: View) {
        if (this != null) {
            view.findViewById<ImageView>(ViewIds.tvStockImage).visibility = if (isLastChange) View.VISIBLE else View.GONE
            // With a known start that is not soon, the text gives the days until pickup; a missing
            // start or a soon pickup uses the item state text.
            if (pickupInterval.intervalStart != null && !isPickupSoon(this)) {
                view.findViewById<TextView>(ViewIds.tvStockText).text = String.format(
                    view.context.getString(R.string.discover_bucket_collection_in_certain_date),
                    daysUntil(parseToMillis(pickupInterval.intervalStart)))
            } else {
                view.findViewById<TextView>(ViewIds.tvStockText).text = getItemStateText(view.context, this, false)
            }
            view.findViewById<LinearLayout>(ViewIds.stockLayout).background = getItemStatusDrawable(view.context, this, false, false)
        }
    }

    /**
     * Joins seven parts, each followed by "... ", including a trailing separator: store, item
     * name, state, pickup, distance, sale price and regular value. A null receiver yields an empty
     * string.
     */
    private fun Item?.getContentDescription(context: Context): String {
        if (this == null) {
            return ""
        }
        return StringBuilder()
            .append(store.storeNameAndBranch).append("... ")
            .append(context.getItemDisplayName(this)).append("... ")
            .append(getItemStateText(context, this)).append("... ")
            .append(describePickup(context, pickupInterval, itemState, false)).append("... ")
            .append(formatDistance(distance)).append("... ")
            .append(String.format(context.getString(R.string.voice_over_sale_price), formatPrice(information.displayPrice))).append("... ")
            .append(String.format(context.getString(R.string.voice_over_regular_value), formatPrice(information.displayValue))).append("... ")
            .toString()
    }

    /**
     * A view id resource doubles as this row's type key, distinct from BrowseSearchTypeItem's key.
     */
    override fun getType(): Int {
        return ViewIds.browse_list_item
    }
}
