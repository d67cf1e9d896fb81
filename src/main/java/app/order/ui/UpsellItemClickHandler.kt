/*
 * Click handler for the upsell store list. For a browse list item it opens the item screen with a
 * slide-in transition, passing the item id and fixed extras that mark the entry as upsell, not a
 * deeplink, with no payment resume and no bucket. With no network connection it shows a short
 * toast instead. Clicks on anything that is not a BrowseListItem do nothing.
 */
package app.order.ui

import android.content.Intent
import android.view.View
import android.widget.Toast
import app.auth.isNetworkConnected
import browse.item.BrowseListItem
import com.app.tgtg.R
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.activities.orderview.UpsellStoresActivity

internal class UpsellItemClickHandler(
    private val activity: UpsellStoresActivity
) : Function4<View?, Any, Any?, Int, Unit> {
    override fun invoke(view: View?, adapter: Any, item: Any?, position: Int) {
        if (isNetworkConnected(activity)) {
            if (item is BrowseListItem) {
                val activity = activity
                // A missing item, missing information or missing id becomes the empty string in
                // the extra.
                val id = item.item?.information?.itemId ?: ""
                // The connection is checked a second time here; if it dropped since the first
                // check, the same toast is shown.
                if (!isNetworkConnected(activity)) {
                    Toast.makeText(
                        activity,
                        R.string.generic_error_unable_to_connect_to_internet_please_try_again_later,
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    val intent = Intent(activity, ItemViewActivity::class.java).apply {
                        putExtra("item_id", id)
                        putExtra("enter_from", "upsell")
                        putExtra("resumePaymentFlow", false)
                        putExtra("isFromDeeplink", false)
                        putExtra("bucketId", null as String?)
                    }
                    // Request code 701 identifies this launch when the item screen's result comes
                    // back to the activity.
                    activity.startActivityForResult(intent, 701)
                    activity.overridePendingTransition(
                        R.anim.slide_in_from_right_to_left,
                        R.anim.slide_out_from_right_to_left
                    )
                }
            }
        } else {
            // The adapter, view and position are ignored on this path; only the toast is shown.
            Toast.makeText(
                activity,
                R.string.generic_error_unable_to_connect_to_internet_please_try_again_later,
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
