package app.browse.map

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.auth.isAvailableForPurchase
import com.huawei.hms.maps.CameraUpdateFactory
import com.huawei.hms.maps.HuaweiMap
import com.huawei.hms.maps.model.BitmapDescriptor

class BrowseMapHuawei {

    class ScrollListener(private val manager: LinearLayoutManager, private val browseMap: BrowseMapHuawei) : RecyclerView.OnScrollListener() {

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            // Syncing only when scrolling settles avoids re-animating the marker for every group
            // passed mid-scroll.
            if(newState == RecyclerView.SCROLL_STATE_IDLE) {
                val firstVisibleItemPosition = manager.findFirstVisibleItemPosition()
                if (firstVisibleItemPosition >= 0) {
                    // Matches map markers to the first item of the first visible group by item id.
                    val items = browseMap.getItems().filter {
                            marker -> marker.item.information.itemId.
                        equals(browseMap.adapter.getGroups()[manager.findFirstVisibleItemPosition()][0].information.itemId)
                    }

                    // No matching marker means the visible group has no pin, so neither the marker
                    // nor the camera is touched.
                    if(items.isNotEmpty()) {
                        val selectedMarker = items[0]
                        val icons: ArrayList<BitmapDescriptor> = if (isAvailableForPurchase(selectedMarker.item)) {
                            // Stock of 5 or more picks green icons and 1 to 4 yellow; zero,
                            // negative or not purchasable gets gray.
                            when {
                                selectedMarker.item.itemsAvailable >= 5 -> {
                                    browseMap.getGreenIcons()
                                }
                                selectedMarker.item.itemsAvailable in 1 until 5 -> {
                                    browseMap.getYellowIcons()
                                }
                                else -> browseMap.getGrayIcons()
                            }
                        } else {
                            browseMap.getGrayIcons()
                        }

                        browseMap.animateMarker(selectedMarker, icons)
                        // Camera failures are only logged so the list keeps scrolling.
                        try {
                            browseMap.map!!.animateCamera(CameraUpdateFactory.newLatLng(selectedMarker.getPosition()), CameraCallback(browseMap))
                        }catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }

        /**
         * The map counts as no longer animating whether the camera move ends or is cancelled.
         */
        class CameraCallback(private val browseMap: BrowseMapHuawei) : HuaweiMap.CancelableCallback {

            override fun onCancel() {
                browseMap.viewModel.isMapAnimating.value = false
            }

            override fun onFinish() {
                browseMap.viewModel.isMapAnimating.value = false
            }
        }
    }

    /**
     * Supplies the activity's store so the map shares one view model with other fragments of that
     * activity.
     */
    class ViewModelStoreProvider(private val fragment: Fragment) : () -> ViewModelStore {
        override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
    }

    class DefaultFactoryProvider(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
        override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
    }
}
