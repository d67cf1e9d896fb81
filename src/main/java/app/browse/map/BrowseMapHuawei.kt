package app.browse.map

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import analytics.Analytics
import analytics.AnalyticsEvent
import app.auth.dpToPx
import app.biodata.AppSettings2
import app.biodata.FilterManager
import app.access.signup.BucketObserver
import app.access.signup.LiveDataDispatcher
import app.browse2.MapItemAdapter
import app.discover.state.DiscoverState
import com.app.tgtg.R
import com.app.tgtg.activities.main.fragments.browse.maputils.huawei.BrowseMapOverlayHuawei
import com.app.tgtg.activities.main.fragments.browse.viewmodel.BrowseViewModel
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.item.response.Item
import com.huawei.hms.maps.MapView
import com.huawei.hms.maps.OnMapReadyCallback
import com.huawei.hms.maps.model.BitmapDescriptorFactory
import com.huawei.hms.maps.model.LatLng
import com.huawei.hms.maps.model.LatLngBounds
import com.huawei.hms.maps.model.Marker
import com.huawei.hms.maps.model.MarkerOptions
import utils.DeviceUtils
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.auth.isAvailableForPurchase
import com.huawei.hms.maps.CameraUpdateFactory
import com.huawei.hms.maps.HuaweiMap
import com.huawei.hms.maps.model.BitmapDescriptor
import com.huawei.hms.maps.model.PolygonOptions
import android.animation.ValueAnimator
import app.auth.AnimatorCallbacks
import app.auth.isNetworkConnected
import app.auth.reportError
import app.browse.BrowseFragment
import com.app.tgtg.activities.main.MainActivity
import events.EventObserver
import ui.debounce.setDebouncedClickListener
import app.biodata.LocationManager2
import app.rating.LoadingPopup
import browse.item.StoreMapMarker
import clustering.ClusterManager
import com.huawei.hms.maps.model.Circle
import com.huawei.hms.maps.model.Polygon

class BrowseMapHuawei : BaseHiltListFragment(), OnMapReadyCallback {

    /** A marker on the map with the item it stands for. */
    class MarkerItem(val item: Item, val marker: Marker) {
        fun getPosition(): LatLng = marker.position
    }

    val viewModel: BrowseViewModel by activityViewModels()
    @JvmField var map: HuaweiMap? = null
    @JvmField var currentZoom = 0f
    @JvmField var overlay: BrowseMapOverlayHuawei? = null
    @JvmField var mapView: MapView? = null
    lateinit var adapter: MapItemAdapter
    private val markers = arrayListOf<MarkerItem>()
    private val greenIcons = arrayListOf<BitmapDescriptor>()
    private val yellowIcons = arrayListOf<BitmapDescriptor>()
    private val grayIcons = arrayListOf<BitmapDescriptor>()
    private var selected: MarkerItem? = null
    var errorState: DiscoverState? = null
    var hasErrorState = false
    var isAnimatingMarker = false
    /** The last loading flag the map was told of (null before the first). */
    @JvmField var isLoading: Boolean? = null
    /** The padding kept around marker clusters, in pixels; the header moves by it while loading. */
    @JvmField var clusterPaddingPx = 0f
    /** The location the map was last centred on; the "my location" button goes back to it. */
    @JvmField var currentLatLng: LatLng? = null
    /** Bounds of the shown markers (null with none); the "my location" button fits them. */
    var latLngBounds: LatLngBounds? = null

    fun getItems(): List<MarkerItem> = markers

    // Paged, clustered loading: the item observer (LiveDataDispatcher kind 4) and the loading
    // observer (BucketObserver kind 4) use these.
    @JvmField var polygonOptions: PolygonOptions? = null
    @JvmField var locationHelper: LocationManager2? = null
    @JvmField val items = ArrayList<StoreMapMarker>()
    @JvmField val markerMap = HashMap<StoreMapMarker, Marker>()
    @JvmField var markerAnimator: ValueAnimator? = null
    @JvmField var hasError = false
    @JvmField var hasReloaded = false
    @JvmField var clusterManager: vm.c_2<StoreMapMarker>? = null
    /** The page of items asked for; 1 is the first. */
    @JvmField var loadMode = 1
    @JvmField var visibleBounds: LatLngBounds? = null
    private val loadingHelper by lazy { LoadingHelper() }

    fun getHelper(): LoadingHelper = loadingHelper

    fun showErrorState(state: DiscoverState) = showErrorView(state)

    /** Asks for this page of the items around the saved location. */
    fun reloadItems(page: Int) {
        val location = LatLngInfo(latitude = AppSettings2.lastLatitude, longitude = AppSettings2.lastLongitude)
        viewModel.fetchMapItems(page, location, AppSettings2.getRadius().takeIf { it != 0.0 } ?: if (DeviceUtils.usesMiles()) 8.045 else 10.0)
    }

    /** The loading popup shown over the map while items load. */
    inner class LoadingHelper {
        private val popup by lazy { LoadingPopup(requireContext()) }
        fun start(anchor: View?) = popup.show(anchor)
        fun stop() = popup.hide()
    }

    fun findViewCached(id: Int): View? = view?.findViewById(id)

    /** The search radius (km) the shade's hole is cut to; the default until one is set. */
    var radiusKm: Double? = null

    /** The stored radius, or 10 km (8.045 where miles are used) when none is stored. */
    val defaultRadius: Double
        get() = AppSettings2.getRadius().takeIf { it != 0.0 } ?: if (DeviceUtils.usesMiles()) 8.045 else 10.0

    /** The shade drawn over the map outside the search circle. */
    var polygon: Polygon? = null

    /** The search circle on the map, when one is drawn. */
    var circle: Circle? = null

    /** The cluster manager, for the code that reads it non-null once the map is ready. */
    val mClusterManager: vm.c_2<StoreMapMarker>
        get() = clusterManager ?: throw UninitializedPropertyAccessException("mClusterManager")

    /** Draws the clustered store markers and keeps each one, so the selected one can be animated. */
    class MyClusterRenderer(map: HuaweiMap) : ClusterManager.MarkerRenderer<StoreMapMarker>(map)

    /** The user's location, or null when the fragment is detached or it cannot be had. */
    suspend fun fetchUserLocation(): LatLngInfo? {
        if (!isAdded) return null
        return try {
            LocationManager2.getInstance(requireContext()).getLocation()
        } catch (th: Throwable) {
            null
        }
    }

    /** The zoom at which [circle] fills the screen; the current zoom without one. */
    fun getZoomForCircle(circle: Circle?): Float {
        val zoom = map?.cameraPosition?.zoom ?: 0f
        if (circle == null) return zoom
        return (16 - Math.log(circle.radius * 2 / 500) / Math.log(2.0)).toFloat()
    }

    /** Shows the item carousel again. */
    fun showList() {
        view?.findViewById<RecyclerView>(R.id.itemList)?.visibility = View.VISIBLE
    }

    /** Makes the point under the camera the selected location and searches around it. */
    fun updateSelectedLocation() {
        val target = map?.cameraPosition?.target ?: return
        AppSettings2.saveLocation(target.latitude, target.longitude)
        AppSettings2.setLocationName("Selected location")
        reload(true)
    }

    fun getGreenIcons() = greenIcons

    fun getYellowIcons() = yellowIcons

    fun getGrayIcons() = grayIcons

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, bundle: Bundle?): View {
        val view = inflater.inflate(R.layout.browse_map_huawei, container, false)
        mapView = view.findViewById(R.id.huaweiMapView)
        overlay = view.findViewById(R.id.overlayHuawei)
        return view
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        adapter = MapItemAdapter()
        locationHelper = LocationManager2.getInstance(requireContext())
        val manager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        view.findViewById<RecyclerView>(R.id.itemList).apply {
            layoutManager = manager
            adapter = this@BrowseMapHuawei.adapter
            addOnScrollListener(ScrollListener(manager, this@BrowseMapHuawei))
        }
        greenIcons.add(icon(R.drawable.green_item_circle))
        yellowIcons.add(icon(R.drawable.yellow_item_circle))
        grayIcons.add(icon(R.drawable.gray_item_circle))
        mapView?.onCreate(bundle)
        mapView?.getMapAsync(this)
        val itemsObserver = LiveDataDispatcher(this, 4)
        viewModel.itemsLiveData.observe(viewLifecycleOwner) { page ->
            // A first page replaces what the map holds and shows; a later one adds to it.
            if (viewModel.resultPage <= 1) {
                items.clear()
                showItems(emptyList())
            }
            itemsObserver.onChanged(page)
        }
        viewModel.loading.observe(viewLifecycleOwner, BucketObserver(this, 4))
        // A failed fetch shows why over an empty map: no markers or cards of the last search stay, as on the Google twin (its reload empties them before asking).
        viewModel.fetchError.observe(viewLifecycleOwner, EventObserver<Throwable> { e ->
            items.clear()
            showItems(emptyList())
            if (requireContext().isNetworkConnected()) {
                showErrorView(DiscoverState.UndefinedError)
                reportError(e)
            } else {
                showErrorView(DiscoverState.NoInternet)
            }
        })
    }

    private fun icon(drawableRes: Int): BitmapDescriptor {
        val size = dpToPx(28)
        val drawable = ContextCompat.getDrawable(requireContext(), drawableRes)!!
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        drawable.setBounds(0, 0, size, size)
        drawable.draw(Canvas(bitmap))
        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }

    override fun onMapReady(huaweiMap: HuaweiMap) {
        map = huaweiMap
        clusterManager = vm.c_2<StoreMapMarker>(requireContext(), huaweiMap).apply { setRenderer(MyClusterRenderer(huaweiMap)) }
        huaweiMap.setOnCameraIdleListener(MapCameraIdleListener(this))
        reload(false)
    }

    override fun onStart() {
        super.onStart()
        mapView?.onStart()
    }

    override fun onResume() {
        super.onResume()
        mapView?.onResume()
        logScreenAnalytics()
        if (AppSettings2.getLocationName() == "No selected location") {
            showErrorView(DiscoverState.NoLocationSelected)
        } else if (viewModel.isCacheStale() || viewModel.shouldRefresh) {
            viewModel.shouldRefresh = false
            reload(false)
        }
    }

    override fun onPause() {
        mapView?.onPause()
        super.onPause()
    }

    override fun onStop() {
        mapView?.onStop()
        super.onStop()
    }

    override fun onDestroyView() {
        mapView?.onDestroy()
        super.onDestroyView()
    }

    /** Items are searched around the saved location, in the stored radius (10 km, 8.045 where miles are used, if none). */
    fun reload(animate: Boolean) {
        val location = LatLngInfo(latitude = AppSettings2.lastLatitude, longitude = AppSettings2.lastLongitude)
        val radius = AppSettings2.getRadius().takeIf { it != 0.0 } ?: if (DeviceUtils.usesMiles()) 8.045 else 10.0
        val centre = LatLng(location.latitude, location.longitude)
        currentLatLng = centre
        // The item observer asks for further pages from here while pages come back full.
        loadMode = 1
        if (animate) map?.animateCamera(CameraUpdateFactory.newLatLng(centre)) else map?.moveCamera(CameraUpdateFactory.newLatLng(centre))
        // The loading popup (BucketObserver kind 4) shows until the last page or an error comes back.
        viewModel.loading.value = true
        viewModel.fetchMapItems(1, location, radius)
    }

    /**
     * The items of all pages held so far, as the item observer hands them on: each gets a marker
     * coloured by what is left (green from 5, yellow from 1, else gray) and a card in the carousel.
     */
    fun showItems(items: List<Item>) {
        markers.forEach { it.marker.remove() }
        markers.clear()
        items.forEach { item ->
            val position = LatLng(item.position.latitude, item.position.longitude)
            map?.addMarker(MarkerOptions().position(position).icon(iconsFor(item)[0]))?.let { markers.add(MarkerItem(item, it)) }
        }
        latLngBounds = if (markers.isEmpty()) null else LatLngBounds.Builder().apply { markers.forEach { include(it.getPosition()) } }.build()
        adapter.submit(ArrayList(items))
    }

    fun animateToLocation(latLng: LatLng) {
        map?.animateCamera(CameraUpdateFactory.newLatLng(latLng))
    }

    /** The selected marker shows the last icon of its list; the one selected before goes back to its first. */
    fun animateMarker(markerItem: MarkerItem, icons: ArrayList<BitmapDescriptor>) {
        selected?.let { previous -> previous.marker.setIcon(iconsFor(previous.item)[0]) }
        markerItem.marker.setIcon(icons[icons.size - 1])
        selected = markerItem
        viewModel.isMapAnimating.value = true
    }

    private fun iconsFor(item: Item) = when {
        !isAvailableForPurchase(item) -> grayIcons
        item.itemsAvailable >= 5 -> greenIcons
        item.itemsAvailable in 1 until 5 -> yellowIcons
        else -> grayIcons
    }

    fun logScreenAnalytics() {
        val filter = FilterManager.filter
        Analytics.logScreen(
            AnalyticsEvent.SCREEN_MAP, mapOf(
                "Has_Search" to filter.hasSearchFilter(),
                "Has_Time_Filter" to filter.hasTimeFilter(),
                "Selected_Category" to filter.selectedCategories,
                "Hide_Sold_Out" to filter.hideSoldOut,
                "Selected_DietType" to filter.selectedDietTypes
            )
        )
    }

    private fun showErrorView(state: DiscoverState) {
        val errorView = view?.findViewById<LinearLayout>(R.id.errorView) ?: return
        val title = view?.findViewById<TextView>(R.id.errorTitle)
        val message = view?.findViewById<TextView>(R.id.errorMessage)
        val button = view?.findViewById<TextView>(R.id.errorActionBtn)?.apply { visibility = View.VISIBLE }
        when (state) {
            is DiscoverState.NoLocationSelected -> {
                title?.setText(R.string.browse_list_error_no_location_selected_title)
                message?.setText(R.string.browse_list_error_no_location_selected_message)
                button?.setText(R.string.browse_list_error_no_location_selected_action_text)
                button?.setDebouncedClickListener { (requireActivity() as MainActivity).presenter.changeLocation() }
            }
            is DiscoverState.NoResultsFilter -> {
                title?.setText(R.string.browse_list_error_no_results_filter_title)
                message?.setText(R.string.browse_list_error_no_results_filter_message)
                button?.setText(R.string.browse_list_error_no_results_filter_action_text)
                button?.setDebouncedClickListener { (parentFragment as BrowseFragment).clearFilter() }
            }
            is DiscoverState.NoResultsLocation, DiscoverState.Empty -> {
                title?.setText(R.string.browse_list_error_no_results_location_title)
                message?.setText(R.string.browse_list_error_no_results_location_message)
                button?.visibility = View.GONE
            }
            is DiscoverState.NoInternet -> {
                title?.setText(R.string.browse_list_no_internet_title)
                message?.setText(R.string.browse_list_no_internet_message)
                button?.setText(R.string.browse_list_no_internet_action_text)
                button?.setDebouncedClickListener { if (requireContext().isNetworkConnected()) reload(true) }
            }
            else -> {
                title?.setText(R.string.generic_err_undefined_error)
                message?.text = ""
                button?.setText(R.string.browse_list_no_internet_action_text)
                button?.setDebouncedClickListener { reload(true) }
            }
        }
        errorView.animate().alpha(1.0f).setDuration(250).setListener(AnimatorCallbacks(startCallback = ActionConsumer(this, 0)))
        hasErrorState = true
        hasError = true
        errorState = state
    }

    fun hideErrorView() {
        view?.findViewById<LinearLayout>(R.id.errorView)?.animate()?.alpha(0.0f)?.setDuration(250)?.setListener(AnimatorCallbacks(endCallback = ListVisibilityConsumer(this, 0)))
        hasErrorState = false
        hasError = false
        errorState = null
    }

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

    companion object {
        const val ZERO = 0
    }
}
