/*
 * Keeps the Google map in step with the store card list: each time scrolling stops, the item whose
 * id matches the first item of the first visible group is highlighted with the icon set for its
 * stock, and the camera pans to it. A finished or cancelled pan sets the view model's isEmpty to
 * false.
 */
package app.browse.map

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.model.remote.item.response.Item
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import app.auth.isAvailableForPurchase

class ItemScrollListener(
    private val manager: LinearLayoutManager,
    private val owner: BrowseMapGoogle
) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // 0 is RecyclerView.SCROLL_STATE_IDLE, so the work happens only once scrolling has
        // stopped, not during drags or flings.
        if (newState == 0) {
            // A negative position means no row is visible, for example when the list is empty.
            if (manager.findFirstVisibleItemPosition() >= 0) {
                val items = owner.items
                val filteredItems = ArrayList<Item>()
                for (item in items) {
                    // Every item sharing that id is collected, though only the first match is used
                    // below.
                    if (item.information.itemId.equals(owner.adapter.itemGroups[manager.findFirstVisibleItemPosition()][0].information.itemId)) {
                        filteredItems.add(item)
                    }
                }
                if (!filteredItems.isNullOrEmpty()) {
                    val item = filteredItems.get(0)
                    // Icon by stock, as the markers are drawn: 5 or more green, 1 to 4 yellow,
                    // otherwise gray; items not available for purchase also get gray.
                    val icon = if (isAvailableForPurchase(filteredItems.get(0))) {
                        if (filteredItems.get(0).itemsAvailable >= 5) {
                            owner.greenIcons
                        } else {
                            if (filteredItems.get(0).itemsAvailable in 1..4) {
                                owner.yellowIcons
                            } else {
                                owner.grayIcons
                            }
                        }
                    } else {
                        owner.grayIcons
                    }
                    // A purchasable item with 3 available gets the yellow set; one with 0
                    // available gets gray.
                    owner.highlightItem(item, icon)
                    // Camera errors are printed and swallowed; both a finished and a cancelled
                    // animation clear isEmpty.
                    try {
                        // A null map throws here inside the try, so the pan is skipped and isEmpty
                        // keeps its value.
                        val googleMap = owner.googleMap!!
                        // newLatLng moves only the center and keeps the current zoom.
                        googleMap.animateCamera(
                            CameraUpdateFactory.newLatLng(filteredItems.get(0).position),
                            object : GoogleMap.CancelableCallback {
                                override fun onCancel() {
                                    owner.viewModel.isEmpty.value = false
                                }

                                override fun onFinish() {
                                    owner.viewModel.isEmpty.value = false
                                }
                            }
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }
}
