/*
 * Renders a supermarket store row in a recycler list from a nullable StoreInformation. o wraps the
 * inflated view in a SupermarketViewHolder, and k casts the holder back. Only when store data is
 * present does k load the cover and logo images, show or hide the name and branch, format the
 * distance and build a spoken description.
 */
package app.discover.cards

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ck.a
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.StoreInformation
import app.auth.clearGlideRequest
import app.auth.loadCenterCropImage
import app.auth.loadCircleImage
import kotlinx.android.synthetic.main.supermarket_list_item_view.view.*
import utils.formatDistance

class SupermarketListItemAdapter(val storeInformation: StoreInformation?) : a<SupermarketListItemAdapter, RecyclerView.ViewHolder>() {

    class SupermarketViewHolder(val view: View) : RecyclerView.ViewHolder(view)

    override fun getType() = R.id.browse_supermarket_list_item

    override fun a() = R.layout.supermarket_list_item_view

    override fun k(viewHolder: RecyclerView.ViewHolder, payloads: List<Any>) {
        with(viewHolder as SupermarketViewHolder) {
            itemView.isSelected = c
            if (storeInformation != null) {
                val coverImageUrl = storeInformation.coverImage.currentUrl
                // Each image view's earlier request is cleared before its new load starts. Both
                // loads need the view's context to be an Activity, or the cast throws.
                view.storeCoverImage.clearGlideRequest()
                loadCenterCropImage((view.context as Activity), coverImageUrl, view.storeCoverImage)
                val logoUrl = storeInformation.logoPicture.currentUrl
                view.ivStoreLogo.clearGlideRequest()
                loadCircleImage((view.ivStoreLogo.context as Activity), logoUrl, view.ivStoreLogo)
                // A null or empty name hides the label instead of leaving blank space; the branch
                // below follows the same rule.
                if (storeInformation.storeName.isNullOrEmpty()) {
                    view.storeName.visibility = View.GONE
                } else {
                    view.storeName.text = storeInformation.storeName
                    view.storeName.visibility = View.VISIBLE
                }

                if (storeInformation.branch.isNullOrEmpty()) {
                    view.branchName.visibility = View.GONE
                } else {
                    view.branchName.text = storeInformation.branch
                    view.branchName.visibility = View.VISIBLE
                }
                view.distance.text = formatDistance(storeInformation.distance)
                // Example: storeName Shop and branch North give "Shop... North... " followed by
                // the formatted distance and "... ", so a screen reader pauses between the parts.
                view.contentDescription =
                    storeInformation
                        ?.let { it.storeName + "... " + it.branch + "... " + formatDistance(it.distance) + "... " }
                        ?: ""
            }
        }
    }

    override fun o(v: View): RecyclerView.ViewHolder {
        return SupermarketViewHolder(v)
    }
}
