/*
 * Click callback for browse list rows: a BrowseListItem opens the item screen when the device is
 * online, otherwise a short no-connection toast is shown.
 */
package app.browse.map

import android.content.Intent
import android.view.View
import android.widget.Toast
import browse.item.BrowseListItem
import com.app.tgtg.R
import com.app.tgtg.activities.itemview.ItemViewActivity
import app.auth.isNetworkConnected

class ItemClickHandler(private val fragment: BaseFragment) : Function4<View?, zj.c_2<ck.a<*, *>>, ck.a<*, *>?, Int, Unit> {
    override fun invoke(
        view: View?,
        adapter: zj.c_2<ck.a<*, *>>,
        item: ck.a<*, *>?,
        position: Int
    ) {
        // Clicks on any other row type are ignored.
        if (item is BrowseListItem) {

            val activity = fragment.requireActivity()
            // Any null along this chain throws before the connectivity check runs.
            val itemId = item.item?.information?.itemId!!

            if (!activity.isNetworkConnected()) {
                Toast.makeText(
                    activity,
                    R.string.generic_error_unable_to_connect_to_internet_please_try_again_later,
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                // Started from the activity, so the result arrives in the activity with request
                // code 701; the extras mark the entry as from browse, not a deeplink, with no
                // payment resume and no bucket.
                activity.startActivityForResult(
                    Intent(activity, ItemViewActivity::class.java).apply {
                        putExtra("item_id", itemId)
                        putExtra("enter_from", "browse")
                        putExtra("resumePaymentFlow", false)
                        putExtra("isFromDeeplink", false)
                        putExtra("bucketId", null as String?)
                    },
                    701
                )
                activity.overridePendingTransition(
                    R.anim.slide_in_from_right_to_left,
                    R.anim.slide_out_from_right_to_left
                )
            }
        }
    }
}
