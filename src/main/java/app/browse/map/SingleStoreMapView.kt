/*
 * Bottom card for one store on the map: assigning item fills the logo, the store name and either a
 * various-options label or one item's pickup text and stock badge, then sets the click target.
 * Several items open a store preview sheet; a single item opens the item screen when online, or
 * shows a toast otherwise.
 */
package app.browse.map

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.R
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.model.remote.item.response.Item
import ui.debounce.setDebouncedClickListener
import app.auth.clearGlideRequest
import app.auth.describePickup
import app.auth.getItemDisplayName
import app.auth.getStockIconDrawable
import app.auth.getStockLabel
import app.auth.isAvailableForPurchase
import app.auth.isNetworkConnected
import app.auth.loadCircleImage
import kotlinx.android.synthetic.main.item_list_map_single_store.view.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import app.storeview.StorePreviewBottomSheet

class SingleStoreMapView : BaseStoreMapView {

    /**
     * Each assignment redraws the whole card and sets the click listener again from the new list.
     */
    override var item: List<Item>?
        get() = super.item
        set(list) {
            super.item = list
            // Requires a non-null, non-empty list: null fails this cast and items[0] needs at
            // least one element.
            val items = list as List<Item>
            gravity = Gravity.NO_GRAVITY

            // Clear and set image picture
            logo.clearGlideRequest()
            // The resolved context must be an Activity for this cast to pass.
            val activity = dagger.hilt.android.internal.managers.f_2.b(context) as Activity
            // Logo and store name come from the first item even when several items are given.
            loadCircleImage(activity, items[0].logoPicture.currentUrl, logo)

            // Set store branch name
            storeName.text = items[0].store.storeNameAndBranch

            // With two or more items the pickup info and stock badge are hidden and a generic
            // label replaces the item name.
            if(items.size > 1) {
                itemInfo.visibility = View.GONE
                stockIcon.visibility = View.GONE
                itemName.text = context.getString(R.string.browse_map_various_options)
                itemName.visibility = View.VISIBLE
            } else {
                val item = items[0]

                itemInfo.visibility = View.VISIBLE
                itemInfo.text = describePickup(context, item.pickupInterval, item.itemState, false)

                // Gray text marks a pickup interval missing either end; a complete interval uses
                // black.
                if (item.pickupInterval.intervalStart == null || item.pickupInterval.intervalEnd == null) {
                    itemInfo.setTextColor(ContextCompat.getColor(context, R.color.gray))
                } else {
                    itemInfo.setTextColor(ContextCompat.getColor(context, android.R.color.black))
                }

                setStockIcon(items[0])
                itemName.text = context.getItemDisplayName(items[0])
                itemName.visibility = View.VISIBLE
            }

            // Several items open the store preview, a single one opens the item itself
            singleItemView.setDebouncedClickListener {
                if(items.size > 1) {
                    val activity = dagger.hilt.android.internal.managers.f_2.b(singleItemView.context) as Activity
                    val store = items[0].store
                    // Each click builds a fresh scope on the IO dispatcher for the preview sheet.
                    val coroutineScope = CoroutineScope(Dispatchers.IO)
                    StorePreviewBottomSheet(
                        activity,
                        null,
                        store,
                        coroutineScope
                    ).show()
                } else {
                    val activity = dagger.hilt.android.internal.managers.f_2.b(singleItemView.context) as Activity
                    // Throws if the item has no id, before the connectivity check runs.
                    val itemId = items[0].information.itemId!!

                    if (!activity.isNetworkConnected()) {
                        Toast.makeText(
                            activity,
                            R.string.generic_error_unable_to_connect_to_internet_please_try_again_later,
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        // Same launch as from the browse list, but enter_from is map; the result
                        // returns to the activity with request code 701.
                        activity.startActivityForResult(
                            Intent(
                                activity,
                                ItemViewActivity::class.java
                            ).apply {
                                putExtra("item_id", itemId)
                                putExtra("enter_from", "map")
                                putExtra("resumePaymentFlow", false)
                                putExtra("isFromDeeplink", false)
                                putExtra("bucketId", null as String?)
                            },
                            701
                        )
                        // Slides the new screen in from the right.
                        activity.overridePendingTransition(
                            R.anim.slide_in_from_right_to_left,
                            R.anim.slide_out_from_right_to_left
                        )
                    }
                }
            }
        }

    /**
     * Inflates the card layout into this view and sizes it as a RecyclerView row: wrapped width,
     * parent height.
     */
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): super(context, null, defStyleAttr) {
        inflate(context, R.layout.item_list_map_single_store, this)
        layoutParams = RecyclerView.LayoutParams(WRAP_CONTENT, MATCH_PARENT)
    }

    /**
     * Hides the badge only for an item with a complete pickup interval that cannot be bought; a
     * missing interval end or a purchasable item shows the stock label and its drawable.
     */
    private fun setStockIcon(item: Item) {
        if (item.pickupInterval.intervalStart != null &&
            item.pickupInterval.intervalEnd != null &&
            !isAvailableForPurchase(item)) {
            stockIcon.visibility = View.GONE
        } else {
            stockIcon.visibility = View.VISIBLE
            stockIcon.text = getStockLabel(context, item)
            stockIcon.background = getStockIconDrawable(context, item)
        }
    }
    
}
