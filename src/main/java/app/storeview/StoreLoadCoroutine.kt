/*
 * Loads the store for a StorePreviewBottomSheet and fills the sheet with its details. The flow is:
 * validate the token, fetch the store, and on a 401 refresh the token and retry once. It then
 * switches to the main thread to record the screen, half-expand the sheet, and fill the logo,
 * name, branch and distance. Finally it reorders the items so purchasable ones come before the
 * rest, and hands them to the adapter along with the sold-out start index. fetchStore needs store
 * to already hold a store_id; the fetched result then replaces store. Any failure, including in
 * the main-thread block, dismisses the sheet and posts an error toast.
 */
package app.storeview

import app.api.ApiClient
import app.auth.TokenUtil
import app.auth.clearGlideRequest
import app.auth.isNullOrEmpty
import app.auth.loadCircleImage
import app.auth.isAvailableForPurchase
import app.auth.postErrorToast
import app.biodata.LocationManager2
import app.biodata.UserDataManager
import analytics.Analytics
import analytics.ScreenName
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.StoreInformation
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.store.requests.StoreRequest
import com.google.android.material.bottomsheet.BottomSheetBehavior
import androidx.constraintlayout.widget.ConstraintLayout
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import utils.formatDistance
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.hasStatusCode
import java.util.ArrayList

/**
 * Loads the store shown in this sheet and fills in its views and item list.
 * On any failure the sheet is dismissed and an error is shown.
 */
suspend fun StorePreviewBottomSheet.loadStoreCoroutine() {
    // Catches Throwable rather than only Exception, so errors from the UI block and from the
    // non-null assertions in fetchStore also end in dismissal.
    try {
        // Make sure the auth token is valid before requesting the store.
        TokenUtil.instance.validateToken()
        val storeInformation =
            try {
                fetchStore()
            } catch (e: Exception) {
                // On 401 the token is refreshed and the request retried once.
                if (hasStatusCode(e, 401) && TokenUtil.instance.refreshToken()) {
                    fetchStore()
                } else {
                    throw e
                }
            }
        // Views and the adapter are touched only on the main thread; store is assigned first so
        // every read below uses the fetched data.
        withContext(Dispatchers.Main) {
            Analytics.instance.trackScreen(ScreenName.SCREEN_STORE_PREVIEW)
            store = storeInformation
            // Expects contentView to sit directly inside the bottom-sheet container, since
            // BottomSheetBehavior is looked up on its parent.
            val bottomSheet = contentView.parent as View
            val behavior = BottomSheetBehavior.from(bottomSheet)
            behavior.peekHeight = BottomSheetBehavior.PEEK_HEIGHT_AUTO
            findViewById<ConstraintLayout>(R.id.storePreviewBottomSheet).requestLayout()
            // The ratio is set before the state so that the half-expanded state opens at 70% of
            // the height.
            behavior.halfExpandedRatio = 0.7f
            behavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED
            val storeLogo = store.logoPicture.currentUrl
            findViewById<ImageView>(R.id.ivStoreLogo).clearGlideRequest()
            loadCircleImage(activity, storeLogo, findViewById<ImageView>(R.id.ivStoreLogo))
            // The name and the branch are each hidden when empty, so no blank line is left in the
            // header.
            if (isNullOrEmpty(store.storeName)) {
                findViewById<TextView>(R.id.storeName).visibility = View.GONE
            } else {
                findViewById<TextView>(R.id.storeName).text = store.storeName
                findViewById<TextView>(R.id.storeName).visibility = View.VISIBLE
            }
            if (isNullOrEmpty(store.branch)) {
                findViewById<TextView>(R.id.branchName).visibility = View.GONE
            } else {
                findViewById<TextView>(R.id.branchName).text = store.branch
                findViewById<TextView>(R.id.branchName).visibility = View.VISIBLE
            }
            findViewById<TextView>(R.id.distance).text = formatDistance(store.distance)
            adapter.apply {
                // The cast does not copy, so removeAll below changes this same list object.
                val availableItems = store.items as ArrayList<Item>
                // The adapter's list is emptied even when the store has no items, so old rows
                // disappear on notify.
                getItems().clear()
                if (!availableItems.isNullOrEmpty()) {
                    // Available items come first, sold out ones after them.
                    val soldOutItems = ArrayList<Item>()
                    // Example: [A available, B sold out, C available] gives soldOutItems [B], the
                    // adapter list [A, C, B] and soldOutStartIndex 2.
                    for (i in availableItems) {
                        if (!isAvailableForPurchase(i)) {
                            soldOutItems.add(i)
                        }
                    }
                    availableItems.removeAll(soldOutItems)
                    getItems().addAll(availableItems)

                    if (!soldOutItems.isNullOrEmpty()) {
                        soldOutStartIndex = availableItems.size
                        getItems().addAll(soldOutItems)
                    }
                }
                // A full refresh, because the list has been replaced entirely.
                notifyDataSetChanged()
            }
        }
    } catch (th: Throwable) {
        dismiss()
        postErrorToast(context, th)
    }
}

private suspend fun StorePreviewBottomSheet.fetchStore(): StoreInformation {
    val apiService = ApiClient.getInstance().service
    // If store has no id, the assertion throws, and loadStoreCoroutine catches it and closes the
    // sheet.
    val storeId = store.store_id!!
    val request =
        StoreRequest(
            UserDataManager.getInstance().user.userId!!,
            LocationManager2.getInstance(activity).getLatLngInfo(),
        )
    return apiService.getStore(storeId, request)
}
