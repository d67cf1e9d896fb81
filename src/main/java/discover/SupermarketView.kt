/*
 * A LinearLayout card that inflates a supermarket layout and, each time item is assigned, fills in
 * store name, branch, cover image, logo, distance and an accessibility description from that
 * StoreInformation. Child views are reached through findCachedView, which keeps findViewById
 * results in viewCache so repeated assignments skip the lookup. The layout is inflated in init, so
 * the views exist before any assignment.
 */
package discover

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import app.auth.isNullOrEmpty
import app.auth.loadCenterCropImage
import app.auth.loadCircleImage
import utils.formatDistance
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.StoreInformation
import dagger.hilt.android.internal.managers.FragmentComponentManager

class SupermarketView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Maps a view id to its found view; only non-null results are stored, so an id missing from
     * the layout is searched again on every call.
     */
    var viewCache = mutableMapOf<Int, View?>()

    init {
        inflate(context, R.layout.discover_supermarket_view, this)
    }

    var item: StoreInformation? = null
        set(value) {
            field = value

            // Assigning null stores it in field and then throws here, so callers must pass a
            // non-null item.
            val viewModel = field!!

            // An empty or null name hides the view; the else branch shows it again, which matters
            // when the same view is reused for another item.
            if (viewModel.storeName.isNullOrEmpty()) {
                findCachedView<TextView>(R.id.storeName).visibility = View.GONE
            } else {
                findCachedView<TextView>(R.id.storeName).text = viewModel.storeName
                findCachedView<TextView>(R.id.storeName).visibility = View.VISIBLE
            }

            if (viewModel.branch.isNullOrEmpty()) {
                findCachedView<TextView>(R.id.branchName).visibility = View.GONE
            } else {
                findCachedView<TextView>(R.id.branchName).text = viewModel.branch
                findCachedView<TextView>(R.id.branchName).visibility = View.VISIBLE
            }

            // With no URL the image is cleared to transparent, so a reused view does not keep the
            // previous store's picture.
            if (viewModel.coverImage?.currentUrl.isNullOrEmpty()) {
                findCachedView<ImageView>(R.id.storeCoverImage).setImageResource(android.R.color.transparent)
            } else {
                // Hilt's findActivity unwraps the view's context to the Activity that the image
                // loader receives.
                loadCenterCropImage((FragmentComponentManager.findActivity(context) as Activity), 
                    viewModel.coverImage?.currentUrl, findCachedView<ImageView>(R.id.storeCoverImage)
                )
            }

            if (viewModel.logoPicture?.currentUrl.isNullOrEmpty()) {
                findCachedView<ImageView>(R.id.ivStoreLogo).setImageResource(android.R.color.transparent)
            } else {
                loadCircleImage((FragmentComponentManager.findActivity(context) as Activity), 
                    viewModel.logoPicture?.currentUrl, findCachedView<ImageView>(R.id.ivStoreLogo)
                )
            }

            findCachedView<TextView>(R.id.distance).text = formatDistance(viewModel.distance)

            // The safe call skips the description when the container id is not found; a null
            // branch becomes an empty segment.
            findCachedView<CardView?>(R.id.clContainer)?.apply {
                contentDescription =
                    "${viewModel.storeName}... ${viewModel.branch ?: ""}... ${formatDistance(viewModel.distance)}... "
            }

        }

    // Looks up a child view once and keeps it in viewCache for later calls
    @Suppress("UNCHECKED_CAST")
    fun <T : View?> findCachedView(id: Int): T {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById<View>(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        // The cast to T is unchecked, so a wrong type argument fails only where the caller uses
        // the result.
        return view as T
    }

}
