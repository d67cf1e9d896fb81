/*
 * Handles a tap on a discover item by opening its detail screen. Only DiscoverItemView2 or
 * DiscoverItemCard views that hold an Item are handled. The intent carries the item id, the
 * adapter's displayType as bucketId and fixed flags, and starts ItemViewActivity for result with a
 * slide transition. Without a network connection a toast is shown instead. The view model's
 * retryAction is then set to reload that view's item.
 */
package app.morestuff

import android.content.Intent
import android.widget.Toast
import com.app.tgtg.R
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.model.remote.item.response.Item
import multistore.DiscoverItemCard
import util.ItemConsumer
import app.auth.isNetworkConnected
import discover.DiscoverItemAdapter
import discover.DiscoverItemView
import discover.DiscoverItemView2

class ItemClickListener(
    private val fragment: DiscoverFragment
) : ItemConsumer<Any, Any> {

    override fun accept(itemView: Any, subItemAdapter: Any) {
        val itemView = itemView as DiscoverItemView
        val adapter = subItemAdapter as DiscoverItemAdapter
        val fragment = fragment as DiscoverFragment
        // Other view types return here, leaving retryAction unchanged.
        if (itemView !is DiscoverItemView2 && itemView !is DiscoverItemCard) return
        val item = itemView.item
        if (item !is Item) return
        val bucketId = adapter.displayType
        val itemId = (item as Item).information.itemId
        // With a null item id nothing opens, but retryAction is still set below.
        if (itemId != null) {
            val activity = fragment.requireActivity()
            val itemIdStr = itemId.toString()
            if (activity.isNetworkConnected()) {
                val intent = Intent(activity, ItemViewActivity::class.java)
                intent.putExtra("item_id", itemIdStr)
                intent.putExtra("enter_from", "discover")
                intent.putExtra("resumePaymentFlow", false)
                intent.putExtra("isFromDeeplink", false)
                intent.putExtra("bucketId", bucketId)
                // Request code 701 identifies this launch when its result returns to the activity.
                activity.startActivityForResult(intent, 701)
                activity.overridePendingTransition(
                    R.anim.slide_in_from_right_to_left,
                    R.anim.slide_out_from_right_to_left,
                )
            } else {
                Toast.makeText(
                    activity,
                    R.string.generic_error_unable_to_connect_to_internet_please_try_again_later,
                    Toast.LENGTH_SHORT,
                ).show()
            }
        }
        val viewModel = fragment.viewModel
        // This runs whether the screen opened or the offline toast was shown.
        viewModel.retryAction = Runnable { viewModel.reloadItem(itemView) }
    }
}
