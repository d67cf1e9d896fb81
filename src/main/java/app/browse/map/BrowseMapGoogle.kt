/*
 * Shows items on a Google map with clustered, colour-coded markers, and in a horizontal snapping
 * carousel of the same items. When the MapView reports ready, onMapReady builds the cluster
 * manager and the scaled marker icon sets. It then subscribes to the view model's item, map, error
 * and loading streams and moves the camera to the user's location or to a stored fallback region.
 * Reloads run as coroutines on the main thread: reload and onResume fetch a location, loadItems
 * clears the old results and asks the view model for items, and showItems puts fetched items into
 * both the clusters and the carousel. The use-location button saves the visible bounds, radius and
 * camera target to the settings before reloading, and views are looked up through a per-view cache
 * that onDestroyView empties.
 */
package app.browse.map

import androidx.core.util.Consumer
import android.Manifest
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Bitmap.Config
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.Drawable
import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.R
import com.app.tgtg.activities.locationpicker.LocationPickerActivity
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.main.fragments.browse.maputils.google.BrowseMapOverlayGoogle
import com.app.tgtg.activities.main.fragments.browse.viewmodel.BrowseViewModel
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.item.response.Item
import com.google.android.gms.maps.CameraUpdateFactory.newLatLngBounds
import com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.GoogleMap.CancelableCallback
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.PolygonOptions
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import app.biodata.UserDataManager
import app.biodata.FilterManager
import app.biodata.AppSettings2
import app.biodata.LocationManagerGoogle
import app.observers.SwitchingObserver
import app.observers.LoadingObserver
import app.observers.DispatchingObserver
import events.EventObserver
import app.browse.map.CameraIdleListener
import app.browse.BrowseFragment
import app.browse2.MapItemAdapter as ItemAdapter
import analytics.Analytics
import analytics.AnalyticsEvent
import app.discover.state.DiscoverState
import app.discover.carousel.CarouselSpacingDecoration
import app.rating.AlertDialogBuilder
import app.rating.LoadingPopup
import app.events.DelayedBannerPrompt
import app.onboarding.TertiaryClickListener
import app.geo.ProjectionWrapper
import app.map.MapBounds
import utils.DeviceUtils
import app.auth.AnimatorCallbacks
import app.auth.dpToPx
import app.auth.isAvailableForPurchase
import app.auth.isNetworkConnected
import app.auth.reportError
import ui.debounce.setDebouncedClickListener

class BrowseMapGoogle : BaseMapHiltFragment(), CoroutineScope, OnMapReadyCallback, ClusterManager.OnClusterClickListener<Item> {
    /**
     * Parent of every coroutine launched here; combined with Dispatchers.Main in coroutineContext,
     * launch blocks run on the main thread, so they may touch views and the map.
     */
    private var coroutineJob: Job = Job()
    private val viewCache = mutableMapOf<Int, View>()
    /**
     * Scoped to the activity, so this view model and its LiveData are shared with other fragments
     * of the same activity.
     */
    private val viewModelDelegate = activityViewModels<BrowseViewModel>()
    val viewModel: BrowseViewModel get() = viewModelDelegate.value
    override val coroutineContext: CoroutineContext get() = coroutineJob + Dispatchers.Main

    /**
     * The popup needs a context, so it is created only on first use; onDestroy reads it, which
     * creates it then if nothing used it before.
     */
    private val mapUtilsDelegate: Lazy<LoadingPopup> = lazy { LoadingPopup(requireContext()) }
    private val loadingAlertDialog by mapUtilsDelegate
    /**
     * The items currently on the map, in carousel order; the cluster-item click listener turns a
     * tapped marker into a carousel position by its index here.
     */
    val items = arrayListOf<Item>()
    /**
     * Zoom level the cluster renderer consults: above 17, a group needs more than 100 items to be
     * drawn as a cluster.
     */
    @JvmField var mapZoom: Float = 1f
    /**
     * Search radius in km; null until loadItems, moveCamera or moveToLocation fill it from
     * defaultRadius, while reload and onResume overwrite it with that value and updateMapBounds
     * takes it from the overlay.
     */
    var radiusKm: Double? = null
    private var currentPage: Int = 1
    var polygonOptions: PolygonOptions? = null
    var selectedMarker: Polygon? = null
    /**
     * The circle drawn for the current radius; moveCamera and moveToLocation remove it before
     * drawing a new one, and calculateZoom derives the zoom from it.
     */
    var radiusCircle: Circle? = null
    private val mapPadding: Float = dpToPx(80).toFloat()
    @JvmField var isAnimating = false
    @JvmField var isErrorShown = false
    private var errorViewVisible = false
    val hasErrorState get() = errorViewVisible
    /**
     * The last state passed to showErrorView; hideNoLocationMessage compares against it.
     */
    var errorState: DiscoverState? = null
    /**
     * The running marker-grow animation, kept so that the next highlight or cancelMarkerAnimation
     * can stop it.
     */
    private var markerAnimator: ValueAnimator? = null
    private var itemsLoaded = false
    /**
     * Visible map area saved by updateMapBounds; moveCamera animates to it when asked to animate,
     * and leaves the camera where it is while this is null.
     */
    var mapBounds: LatLngBounds? = null
    @JvmField var mapView: MapView? = null
    private lateinit var itemAdapter: ItemAdapter
    @JvmField var overlayView: BrowseMapOverlayGoogle? = null
    var geoHelper: ProjectionWrapper? = null
    private lateinit var clusterManager: ClusterManager<Item>
    val mClusterManager get() = clusterManager
    @JvmField var googleMap: GoogleMap? = null
    var userLatLng: LatLng? = null
    /**
     * Current marker of each rendered item, kept by the renderer callbacks; animateMarker changes
     * icons through it and onDestroy removes every marker in it.
     */
    private val markerDataSet: HashMap<Item, Marker> = hashMapOf()
    /**
     * Frames of each colour's marker at growing sizes, built in onMapReady and stepped through by
     * animateMarker; they stay empty until the map is ready.
     */
    val grayIcons = arrayListOf<BitmapDescriptor>()
    val yellowIcons = arrayListOf<BitmapDescriptor>()
    val greenIcons = arrayListOf<BitmapDescriptor>()
    private val isLoadingObserver = SwitchingObserver(this, 5)
    /**
     * Errors from the view model: with a connection the error is shown as undefined and reported,
     * without one the no-internet state is shown with its retry button.
     */
    private val errorObserver = EventObserver<Throwable> { e ->
        if (requireContext().isNetworkConnected()) {
            showErrorView(DiscoverState.UndefinedError)
            reportError(e)
        } else {
            showErrorView(DiscoverState.NoInternet)
        }
    }
    private val itemsObserver = LoadingObserver(this, 7)
    private val mapRefreshObserver = DispatchingObserver(this, 4)

    /**
     * Returns (0.0, 0.0) when the fragment is not attached or the lookup throws; callers treat a
     * zero latitude or longitude as no location, which makes moveCamera fall back to the stored
     * region.
     */
    suspend fun fetchUserLocation(): LatLngInfo {
        if (!isAdded) {
            val latLngOfNull = LatLngInfo(latitude = 0.0, longitude = 0.0)
            return latLngOfNull
        }
        return try {
            val context = requireContext()
            val locationManager = LocationManagerGoogle.getInstance(context)
            locationManager.getLastLocation()
        } catch (th: Throwable) {
            LatLngInfo(latitude = 0.0, longitude = 0.0)
        }
    }

    /**
     * Builds a Location from userLatLng, using 0.0 for each coordinate while it is null.
     */
    private fun startLocation(): Location {
        val location = Location("StartLoc")
        location.latitude = userLatLng?.latitude ?: 0.0
        location.longitude = userLatLng?.longitude ?: 0.0
        return location
    }

    /**
     * Saves what the user now sees as the chosen place and reloads around it. It returns at once
     * while the map is not ready. Otherwise the camera target becomes the selected location, and
     * the screen's corners are projected to a LatLngBounds. Target, name, overlay radius and
     * bounds are written to the settings before reload(true) animates the camera to those bounds.
     */
    fun updateMapBounds() {
        val vd = googleMap ?: return

        val context = requireContext()
        val manager = LocationManagerGoogle.getInstance(context)
        val centre: LatLng = vd.cameraPosition.target

        manager.saveSelectedLocation(centre)

        val projection = vd.projection
        // Screen point (0, 0) is the top-left corner; together with the bottom-right point below
        // it spans the visible area, and the builder sorts the two into southwest and northeast
        // corners.
        val topLat = projection.fromScreenLocation(Point(0, 0))

        val projection2 = vd.projection
        val botom = projection2.fromScreenLocation(Point(mapView!!.width, mapView!!.height))

        val bd = LatLngBounds.Builder()
        bd.include(topLat)
        bd.include(botom)

        mapBounds = bd.build()
        val latLng = vd.cameraPosition.target

        AppSettings2.saveLocation(latLng.latitude, latLng.longitude)
        // This name makes the non-animated path of moveCamera prefer the saved bounds over the
        // user's position, and it stops the use-location button from asking for confirmation next
        // time.
        AppSettings2.setLocationName("Selected location")

        // Requires the overlay view to be present; its radius also becomes radiusKm below.
        AppSettings2.setRadius(overlayView!!.currentRadius)

        val bounds = mapBounds!!

        val info1 = LatLngInfo(latitude = bounds.southwest.latitude, longitude = bounds.southwest.longitude)
        val info2 = LatLngInfo(latitude = bounds.northeast.latitude, longitude = bounds.northeast.longitude)

        AppSettings2.saveMapBounds(MapBounds(southWest = info1, northEast = info2))

        radiusKm = overlayView?.currentRadius

        // Flags a map load before reload starts; isLoading is cleared right after reload returns,
        // which is before its coroutine has fetched anything.
        viewModel().isMapLoading.value = true
        MainActivity.mapLocationChanged = true

        reload(f = true)

        viewModel().isLoading.value = false
    }

    fun cancelMarkerAnimation() = cancelAnimation()

    /** The carousel's adapter, as the scroll listener reads its card groups. */
    val adapter: ItemAdapter get() = itemAdapter

    /** The search radius used while none is chosen (km). */
    val defaultRadius: Double get() = defaultRadius()

    /** Grows the item's marker through [icons], as when its carousel card comes to rest. */
    fun highlightItem(item: Item, icons: ArrayList<BitmapDescriptor>) = animateMarker(item, icons)

    /**
     * Stops a running animation, then reverses the last animator so that its listener steps the
     * marker back down the icon list, and drops the reference; with no animator nothing happens.
     */
    private fun cancelAnimation() {
        if (markerAnimator?.isRunning == true)
            markerAnimator?.cancel()
        markerAnimator?.reverse()
        markerAnimator = null
    }

    // zoom level that fits the given circle, or the current zoom without one
    fun calculateZoom(b: Circle?): Float {
        val position = googleMap?.cameraPosition
        var zoom = position!!.zoom
        if (b != null) {
            val radius = b.radius
            // Requires the map to be ready. With a circle, the zoom is 16 minus log2 of twice the
            // radius over 500 m: a 10 km circle gives (10000 + 10000) / 500 = 40, and log2 40 ≈
            // 5.32, so the zoom is about 10.68. Each doubling of the radius zooms out one level.
            zoom = (16 - Math.log((b.radius + radius) / 500) / Math.log(2.0)).toFloat()
        }
        return zoom
    }

    /**
     * Makes the carousel fully opaque and visible (0 is View.VISIBLE) and clears the loading flag;
     * every item submission goes through here.
     */
    private fun hideLoading() {
        findViewById<RecyclerView>(R.id.itemList)!!.alpha = 1.0f
        findViewById<RecyclerView>(R.id.itemList)!!.visibility = 0
        viewModel().isLoading.value = false
    }

    /**
     * Logs the map screen view, with the current filter's search, time, category, sold-out and
     * diet settings as parameters.
     */
    fun logMapScreen() {
        val analytics = Analytics
        val eventName = AnalyticsEvent.SCREEN_MAP
        val myFilter = FilterManager.filter
        val myAmount = arrayOf<Pair<String, Any?>>(
            Pair("Has_Search", myFilter.hasSearchFilter()),
            Pair("Has_Time_Filter", myFilter.hasTimeFilter()),
            Pair("Selected_Category", myFilter.selectedCategories),
            Pair("Hide_Sold_Out", myFilter.hideSoldOut),
            Pair("Selected_DietType", myFilter.selectedDietTypes)
        )
        analytics.logScreen(eventName, mapOf(*myAmount))
    }

    /**
     * Zooms to fit every item of the tapped cluster, with 100 px padding. Moving the camera to
     * bounds can throw while the map has no size yet, and the catch only prints the error.
     * Returning true stops the cluster manager's own handling of the click.
     */
    override fun onClusterClick(cluster: Cluster<Item>): Boolean {
        val builder = LatLngBounds.Builder()
        val iterator = cluster.items.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            val position = item.position
            builder.include(position)
        }
        val requireBound = builder.build()
        try {
            val googleTheMapUs = googleMap!!

            googleTheMapUs.moveCamera(newLatLngBounds(requireBound, 100))
        } catch (e2: Exception) {
            e2.printStackTrace()
        }
        return true
    }

    /**
     * Draws single items as coloured circles chosen by availability, and groups items into
     * clusters by a zoom-dependent size limit. Its three icons are built once in init from
     * drawables. Its render callbacks keep markerDataSet in step with the markers on the map.
     */
    inner class ItemClusterRenderer(context: Context, map: GoogleMap, manager: ClusterManager<Item>) :
        DefaultClusterRenderer<Item>(context, map, manager) {
        private var greenMarkerIcon: BitmapDescriptor
        private var yellowMarkerIcon: BitmapDescriptor
        private var grayMarkerIcon: BitmapDescriptor

        /**
         * Gray when the item can't be bought or has no stock left; green with z-index 2 from 5
         * items up; yellow with z-index 1 for 1 to 4 items. Stocked markers therefore draw above
         * the others. While the fragment is detached, no icon is set.
         */
        override fun onBeforeClusterItemRendered(item: Item, markerOptionsWrapper: MarkerOptions) {
            // The item's previous marker entry is dropped before it is rendered again, so the map
            // keeps the current marker of every rendered item for animation and onDestroy cleanup.
            markerDataSet.remove(item)
            if (isAdded) {
                if (!isAvailableForPurchase(item)) {
                    markerOptionsWrapper.icon(grayMarkerIcon)
                } else if (item.itemsAvailable >= 5) {
                    markerOptionsWrapper.icon(greenMarkerIcon)
                    markerOptionsWrapper.zIndex(2.0f)
                } else if (item.itemsAvailable in 1..4) {
                    markerOptionsWrapper.icon(yellowMarkerIcon)
                    markerOptionsWrapper.zIndex(1.0f)
                } else {
                    markerOptionsWrapper.icon(grayMarkerIcon)
                }
            }
        }

        override fun onClusterItemRendered(clusterItem: Item, marker: Marker) {
            // Stores a marker only when the item has none, which holds after
            // onBeforeClusterItemRendered dropped the old entry.
            if (clusterItem != null && !markerDataSet.containsKey(clusterItem)) {
                markerDataSet[clusterItem] = marker
            }
        }

        /**
         * Up to zoom 17, a group of 7 or more items becomes a cluster; above it only groups of
         * more than 100 do, so nearly every item shows on its own when zoomed in.
         */
        override fun shouldRenderAsCluster(cluster: Cluster<Item>): Boolean {
            return if (mapZoom > 17.0f) {
                cluster.size > 100
            } else {
                cluster.size > 6
            }
        }

        /**
         * Renders the drawable at its intrinsic size into an ARGB_8888 bitmap and wraps it for the
         * map; a drawable without a positive intrinsic size makes createBitmap throw.
         */
        fun createClusterIcon(drawable: Drawable): BitmapDescriptor {
            val canvas = Canvas()
            val bitmap = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Config.ARGB_8888)
            canvas.setBitmap(bitmap)
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            drawable.draw(canvas)
            return BitmapDescriptorFactory.fromBitmap(bitmap)
        }

        /**
         * Builds the three marker icons once per renderer, before any item is rendered.
         */
        init {
            val resources = getResources()
            val resourceID = R.drawable.green_item_circle
            val drawable = resources.getDrawable(resourceID)
            greenMarkerIcon = createClusterIcon(drawable)
            val resources2 = getResources()
            val resourceID2 = R.drawable.yellow_item_circle

            val getDrawable = resources2.getDrawable(resourceID2)
            yellowMarkerIcon = createClusterIcon(getDrawable)
            val resources3 = getResources()
            val resourceID3 = R.drawable.gray_item_circle

            val getDrawable4 = resources3.getDrawable(resourceID3)
            grayMarkerIcon = createClusterIcon(getDrawable4)
        }

        /**
         * Every cluster gets the same colour, whatever its size.
         */
        override fun getColor(i: Int): Int {
            return Color.parseColor("#114d4d")
        }
    }

    /**
     * Sets up the map once the MapView delivers it. The cluster manager is lateinit and is read by
     * showItems and loadItems, so it is created and filled first. Then the icon frames are built
     * and the four view model streams are subscribed. Finally the map's UI is restricted, the
     * listeners are attached, and the camera goes to the known user position or to one fetched in
     * a coroutine.
     */
    override fun onMapReady(map: GoogleMap) {
        clusterManager = ClusterManager(requireContext(), map)
        clusterManager.setRenderer(ItemClusterRenderer(requireContext(), map, clusterManager))
        clusterManager.clearItems()
        clusterManager.addItems(items)
        clusterManager.cluster()
        // Also fills the carousel from the same list; itemAdapter is created in onActivityCreated.
        submitItems(items)
        val gray = resources.getDrawable(R.drawable.gray_item_circle, null)
        val yellow = resources.getDrawable(R.drawable.yellow_item_circle, null)
        val green = resources.getDrawable(R.drawable.green_item_circle, null)
        // Each colour is drawn once at 28 dp and then scaled down below for every frame.
        val drawbletoBitmap0 = drawableToBitmap(gray, dpToPx(28))
        val drawbletoBitmap1 = drawableToBitmap(yellow, dpToPx(28))
        val drawbletoBitmap2 = drawableToBitmap(green, dpToPx(28))

        // Scales run from 1.0 in steps of 0.1 while not above 1.5. Each step adds one frame per
        // colour at 19 dp times the scale, truncated: if 19 dp were 57 px, scale 1.2 gives 68 px.
        // Index 0 of each list is the smallest frame.
        with(generateSequence(1.0f) { it + 0.1f }.takeWhile { it <= 1.5f }) {
            forEach { scale ->
                with(scale) {
                    val scaledSize = (dpToPx(19) * scale).toInt()
                    with(grayIcons) { add(BitmapDescriptorFactory.fromBitmap(Bitmap.createScaledBitmap(drawbletoBitmap0, scaledSize, scaledSize, false))) }
                    with(yellowIcons) { add(BitmapDescriptorFactory.fromBitmap(Bitmap.createScaledBitmap(drawbletoBitmap1, scaledSize, scaledSize, false))) }
                    with(greenIcons) { add(BitmapDescriptorFactory.fromBitmap(Bitmap.createScaledBitmap(drawbletoBitmap2, scaledSize, scaledSize, false))) }
                }
            }
        }

        // Observed with the view's lifecycle owner, so these subscriptions end with the view.
        viewModel().itemsLiveData.observe(viewLifecycleOwner, itemsObserver)
        viewModel().mapResult.observe(viewLifecycleOwner, mapRefreshObserver)
        viewModel().fetchError.observe(viewLifecycleOwner, errorObserver)
        viewModel().isLoading.observe(viewLifecycleOwner, isLoadingObserver)
        // The reload coroutine is dispatched to the main thread and runs after this method
        // returns, so googleMap is set by the time it moves the camera.
        this.reload(false)
        googleMap = map
        googleMap!!.isBuildingsEnabled = false
        googleMap!!.setMapStyle(MapStyleOptions.loadRawResourceStyle(requireContext(), R.raw.map_style))

        googleMap!!.getUiSettings().setCompassEnabled(false)
        googleMap!!.getUiSettings().setMapToolbarEnabled(false)
        googleMap!!.getUiSettings().setMyLocationButtonEnabled(false)
        googleMap!!.getUiSettings().setZoomControlsEnabled(false)
        googleMap!!.getUiSettings().setZoomGesturesEnabled(false)
        // Enabling the my-location layer without the fine location permission throws a
        // SecurityException, so the layer follows this check.
        val checkLocationAccessPermitted = ContextCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED

        googleMap!!.isMyLocationEnabled = checkLocationAccessPermitted

        // Hands the ready map to the overlay; this needs googleMap set above.
        overlayView?.setMap(googleMap!!)

        // Camera movement and idle events go to separate listener classes that receive this
        // fragment.
        googleMap!!.setOnCameraMoveListener(CameraMoveAction(this))
        googleMap!!.setOnCameraIdleListener(CameraIdleListener(this))
        // Marker taps go to the cluster manager, which routes them to the cluster and cluster-item
        // listeners set next.
        googleMap!!.setOnMarkerClickListener(clusterManager)
        clusterManager.setOnClusterClickListener(this)
        // Scrolls the carousel to the tapped item's card; an item no longer in items (index -1) is
        // ignored. Returning true consumes the tap.
        clusterManager.setOnClusterItemClickListener { item ->
            val position = items.indexOf(item)
            if (position >= 0) {
                findViewById<RecyclerView>(R.id.itemList)?.smoothScrollToPosition(position)
            }
            true
        }
        // Without a known position, one is fetched first; a (0, 0) result makes moveCamera fall
        // back to the stored region.
        if (userLatLng == null) {
            launch {
                userLatLng = fetchUserLocation().latLngGoogle
                startLocation().let {
                    it.latitude = userLatLng?.latitude ?: 0.0
                    it.longitude = userLatLng?.longitude ?: 0.0
                }
                this@BrowseMapGoogle.moveCamera(userLatLng, false)
            }
        } else {
            moveCamera(userLatLng, false)
        }
        viewModel().mapResult.value = false
    }

    /**
     * Wires the map view into the lifecycle and asks for the map asynchronously. It then builds
     * the carousel: a horizontal list whose PagerSnapHelper settles one card in place after each
     * fling, and whose scroll listener gets the layout manager and this fragment.
     */
    override fun onActivityCreated(savedBundle: Bundle?) {
        super.onActivityCreated(savedBundle)
        geoHelper = ProjectionWrapper(requireContext())
        // A MapView needs its host's lifecycle calls forwarded; this one gets onCreate here, and
        // onResume, onPause, onSaveInstanceState, onLowMemory and onDestroy from the overrides
        // below.
        mapView?.onCreate(savedBundle)
        mapView?.getMapAsync(this@BrowseMapGoogle)
        mapView?.setVisibility(0)
        overlayView?.setVisibility(0)
        itemAdapter = ItemAdapter()
        findViewById<RecyclerView>(R.id.itemList)!!.setAdapter(itemAdapter)
        // Orientation 0 is horizontal, not reversed.
        val layoutManager = LinearLayoutManager(requireContext(), 0, false)
        findViewById<RecyclerView>(R.id.itemList)!!.addItemDecoration(CarouselSpacingDecoration(requireContext()))
        findViewById<RecyclerView>(R.id.itemList)!!.setLayoutManager(layoutManager)
        PagerSnapHelper().attachToRecyclerView(findViewById<RecyclerView>(R.id.itemList))
        findViewById<RecyclerView>(R.id.itemList)!!.addOnScrollListener(ScrollListener(layoutManager, this))
        findViewById<Button>(R.id.backToMarkerBtn)!!.setOnClickListener(TertiaryClickListener(this, 1))
        findViewById<Button>(R.id.useLocationBtn)!!
            .setDebouncedClickListener {
                // A location named "Your location" is replaced only after the user confirms; the
                // negative action does nothing.
                if (AppSettings2.getLocationName() == "Your location") {
                    with(AlertDialogBuilder(requireActivity())) {
                        setTitle(R.string.browse_alert_change_location_title)
                        setMessage(R.string.browse_alert_change_location_message)
                        setPositiveText(R.string.browse_alert_change_location_positive_btn)
                        setPositiveAction { updateMapBounds() }
                        setNegativeText(R.string.browse_alert_change_location_negative_btn)
                        setNegativeAction { }
                        show()
                    }
                } else {
                    // Logs the update with Was_GPS set to false before saving the map's view.
                    Analytics.logEvent(AnalyticsEvent.ACTION_UPDATE_LOCATION_MAP, "Was_GPS", false)
                    updateMapBounds()
                }
            }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, bundle: Bundle?): View {
        // Only the overlay and map views are looked up here; everything else goes through the
        // cached findViewById once the view exists.
        val view = inflater.inflate(R.layout.browse_map, null as ViewGroup?)
        overlayView = view.findViewById(R.id.overlayGoogle)
        mapView = view.findViewById(R.id.googleMapView)
        return view
    }

    /**
     * Reading loadingAlertDialog creates the popup if it was never used. With a map, every
     * remembered marker is removed, with failures ignored, before the whole map is cleared and the
     * marker table and animator reference are dropped.
     */
    override fun onDestroy() {
        loadingAlertDialog.hide()
        mapView?.onDestroy()
        if (googleMap != null) {
            for (i in this.markerDataSet.values) {
                try {
                    i.remove()
                } catch (th: Throwable) {
                }
            }
            googleMap!!.clear()
            markerDataSet.clear()
            markerAnimator = null
        }
        super.onDestroy()
    }

    /**
     * Cached views belong to the destroyed view, so the cache must be emptied, or later lookups
     * would return views of the old layout.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        mapView?.onLowMemory()
    }

    override fun onPause() {
        super.onPause()
        mapView?.onPause()
    }

    /**
     * When the fragment is not visible, the resume is deferred by 200 ms and returns early, after
     * super.onResume but before the map view is resumed.
     */
    override fun onResume() {
        super.onResume()
        if (!isVisible) {
            Handler().postDelayed(DelayedBannerPrompt(this, 3), 200)
            return
        }
        // While visible, it resumes the map, logs the screen and shows the overlay. It then shows
        // the no-location state if none is selected, or reloads the first page when the view
        // model's cache is stale or a refresh was requested.
        mapView?.onResume()
        logMapScreen()
        overlayView?.setVisible(true)
        if (AppSettings2.getLocationName() == "No selected location") {
            showErrorView(DiscoverState.NoLocationSelected)
        } else if (viewModel().isCacheStale() || viewModel().shouldRefresh) {
            // The flag is cleared before the load is launched, so it leads to a single load; any
            // failure inside the coroutine is swallowed.
            viewModel().shouldRefresh = false
            launch {
                try {
                    radiusKm = defaultRadius()
                    if (userLatLng == null) {
                        userLatLng = fetchUserLocation().latLngGoogle
                        startLocation().let {
                            it.latitude = userLatLng?.latitude ?: 0.0
                            it.longitude = userLatLng?.longitude ?: 0.0
                        }
                    }
                    loadItems(1)
                } catch (th: Throwable) {}
            }
        }
    }

    /**
     * The map view saves its state into the same bundle before the fragment's own state is saved.
     */
    override fun onSaveInstanceState(bundle: Bundle) {
        mapView?.onSaveInstanceState(bundle)
        super.onSaveInstanceState(bundle)
    }

    /** Items fetched for the map replace the markers and the carousel. */
    fun showItems(loaded: List<Item>) {
        // A later page (the list page asks for more as it scrolls) adds to the first page's items.
        if (viewModel().resultPage <= 1) items.clear()
        // The full list, not just the new page, is re-clustered and resubmitted, so the carousel
        // order matches items.
        items.addAll(loaded)
        clusterManager.clearItems()
        clusterManager.addItems(items)
        clusterManager.cluster()
        submitItems(items)
    }

    /**
     * Submits a copy, so later changes to items do not reach the adapter until the next submit,
     * and returns the carousel to its first card.
     */
    private fun submitItems(items: List<Item>) {
        hideLoading()
        itemAdapter.submit(ArrayList(items))
        findViewById<RecyclerView>(R.id.itemList)!!.scrollToPosition(0)
    }

    /**
     * Stops any earlier animation, then steps the item's marker through icons over 250 ms at a
     * steady rate. With 6 frames the animator yields 0 to 5, and each value sets the icon at that
     * index. An item without a rendered marker changes nothing, and exceptions are only logged.
     */
    private fun animateMarker(item: Item?, icons: ArrayList<BitmapDescriptor>) {
        cancelAnimation()
        if (item != null) {
            try {
                isAnimating = true
                val animator = ValueAnimator.ofInt(0, icons.size - 1)
                animator.duration = 250
                animator.interpolator = LinearInterpolator()
                animator.addUpdateListener { valueAnimator ->
                    val animatedValue = valueAnimator.animatedValue as Int
                    markerDataSet[item]?.setIcon(icons[animatedValue])
                }
                markerAnimator = animator
                animator.start()
            } catch (e: Exception) {
                Log.d("BrowseMap", "AnimateMarker Exception: " + e.getStackTrace() + " ")
            }
        }
    }

    /**
     * Acts only while attached and when neither coordinate is exactly 0.0. It replaces the radius
     * circle at the location, animates to the zoom that calculateZoom derives from that circle,
     * and hides the overlay whether the animation finishes or is cancelled.
     */
    fun moveToLocation(location: LatLng) {
        if (isAdded) {
            if (location.latitude == 0.0 || location.longitude == 0.0) {

            } else {
                if (radiusKm == null) {
                    radiusKm = defaultRadius()
                }
                radiusCircle?.remove()
                radiusCircle = googleMap?.addCircle(CircleOptions().apply {
                    center(location)
                    // The circle radius is in metres and radiusKm in km: 10 km gives 10000 m.
                    radius(radiusKm!! * 1000)
                    fillColor(android.R.color.transparent)
                })
                googleMap?.animateCamera(
                    newLatLngZoom(
                        LatLng(
                            location.latitude,
                            location.longitude
                        ), calculateZoom(radiusCircle)
                    ),
                    object : CancelableCallback {
                        override fun onFinish() {
                            overlayView?.visibility = View.INVISIBLE
                        }

                        override fun onCancel() {
                            overlayView?.visibility = View.INVISIBLE
                        }
                    })
            }
        }
    }

    private fun viewModel(): BrowseViewModel {
        return viewModelDelegate.value
    }

    /**
     * Unlike createClusterIcon, this draws at a square size given in pixels, whatever the
     * drawable's intrinsic size.
     */
    private fun drawableToBitmap(drawable: Drawable, size: Int): Bitmap {
        val canvas = Canvas()
        val drawbleBitmap = Bitmap.createBitmap(size, size, Config.ARGB_8888)
        canvas.setBitmap(drawbleBitmap)
        drawable.setBounds(0, 0, size, size)
        drawable.draw(canvas)
        return drawbleBitmap
    }

    /**
     * A stored radius of 0.0 counts as none chosen; the default is then 8.045 km where miles are
     * used and 10.0 km otherwise.
     */
    private fun defaultRadius(): Double {
        return if (AppSettings2.getRadius() == 0.0) {
            if (DeviceUtils.usesMiles()) 8.045 else 10.0
        } else {
            AppSettings2.getRadius()
        }
    }

    /**
     * Marks items as requested and fills radiusKm if it is unset. Reason 1 first empties the
     * clusters, the item list and the carousel, so old results are gone while the new ones load.
     * The fetch uses the user's coordinates, with 0.0 for each while unknown.
     */
    private fun loadItems(reason: Int) {
        itemsLoaded = true
        if (radiusKm == null) {
            radiusKm = defaultRadius()
        }
        if (reason == 1) {
            clusterManager.clearItems()
            clusterManager.cluster()
            items.clear()
            submitItems(items)
        }
        val model = viewModel()
        val d = userLatLng?.latitude ?: 0.0
        val d1 = userLatLng?.longitude ?: 0.0
        // The result comes back through the view model streams observed in onMapReady.
        model.fetchMapItems(reason, LatLngInfo(d, d1), radiusKm!!)
    }

    /**
     * Rereads the radius and the user's location, clears polygonOptions, loads page one and moves
     * the camera, animated when f is true. All of this runs inside a main-thread coroutine whose
     * failures are swallowed.
     */
    fun reload(f: Boolean) {
        Log.d("BrowseMapGoogle", "mapRequireReload ${viewModel().shouldRefresh} , shouldItemsUpdate ${viewModel().isCacheStale()}")
        launch {
            try {
                radiusKm = defaultRadius()
                userLatLng = fetchUserLocation().latLngGoogle
                startLocation().let {
                    it.latitude = userLatLng?.latitude ?: 0.0
                    it.longitude = userLatLng?.longitude ?: 0.0
                    polygonOptions = null
                    loadItems(1)
                    moveCamera(userLatLng, f)
                }
            } catch (th: Throwable) {
            }
        }
    }

    /**
     * Without a usable position (null or a zero coordinate), the camera jumps without animation to
     * the region stored in the user settings. A radius exactly equal to 32.18 km (miles) or 30.0
     * km goes to moveToLocation. Otherwise the circle is redrawn, and the camera animates to
     * mapBounds, the saved bounds or the position itself.
     */
    fun moveCamera(latLng: LatLng?, animate: Boolean) {
        if (!isAdded) return

        val screenWidth = resources.displayMetrics.widthPixels
        val screenHeight = resources.displayMetrics.heightPixels
        val padding = 0

        if (latLng == null || latLng.latitude == 0.0 || latLng.longitude == 0.0) {
            // no usable location: show the region stored in the user settings
            val options = UserDataManager.instance.getUserSettings()
            // Each missing corner coordinate falls back to the fixed value beside it.
            val topLeftCorner = options.component12()
            val bottomRightCorner = options.component13()
            val southWestLatitude = topLeftCorner?.latitude ?: 35.603719
            val southWestLongitude = topLeftCorner?.longitude ?: -11.689453
            val southWest = LatLng(southWestLatitude, southWestLongitude)
            val northEastLatitude = bottomRightCorner?.latitude ?: 71.691293
            val northEastLongitude = bottomRightCorner?.longitude ?: 31.289063
            val northEast = LatLng(northEastLatitude, northEastLongitude)
            val bounds = LatLngBounds.Builder()
            bounds.include(southWest)
            bounds.include(northEast)

            // Passing the screen's width and height lets this bounds update work before the map
            // has been laid out; padding is 0.
            newLatLngBounds(bounds.build(), screenWidth, screenHeight, padding)
                .also { googleMap?.moveCamera(it) }
            return
        }

        if (radiusKm == null) radiusKm = defaultRadius()

        val radiusMeters = radiusKm!! * 1000

        // An exact comparison: only these two values hand over to moveToLocation, which also hides
        // the overlay once its animation ends.
        if (radiusKm == if (DeviceUtils.usesMiles()) 32.18 else 30.0) {
            moveToLocation(LatLng(latLng.latitude, latLng.longitude))
            return
        }

        // remove the previous radius circle
        radiusCircle?.remove()

        radiusCircle = googleMap?.addCircle(
            CircleOptions()
                .center(latLng)
                .radius(radiusMeters)
                .fillColor(android.R.color.transparent)
        )

        // With animate, the camera goes to mapBounds from the last updateMapBounds; if none was
        // saved, the camera stays where it is.
        if (animate) {
            mapBounds?.let { googleMap?.animateCamera(newLatLngBounds(it, screenWidth, screenHeight, 0)) }
        } else {
            // Without animate, the saved bounds win only when they don't contain (0, 0) and the
            // location name is "Selected location", ignoring case; otherwise the camera centres on
            // latLng at the circle's zoom.
            val savedBounds = AppSettings2.getSavedBounds()
            val bounds = LatLngBounds.Builder()

            bounds.include(savedBounds.southWest.latLngGoogle)
            bounds.include(savedBounds.northEast.latLngGoogle)

            val latLngBounds = bounds.build()
            if (!latLngBounds.contains(LatLng(0.0, 0.0)) &&
                AppSettings2.getLocationName().equals("Selected location", true)
            ) {
                googleMap?.animateCamera(newLatLngBounds(latLngBounds, screenWidth, screenHeight, 0))
            } else {
                googleMap?.animateCamera(newLatLngZoom(LatLng(latLng.latitude, latLng.longitude), calculateZoom(radiusCircle)))
            }
        }
    }

    /**
     * Both lookups share the cache of the private findViewById.
     */
    fun findCachedViewById(id: Int): View? = findViewById<View>(id)

    /** The same lookup under the name the Java observers use. */
    fun `_$_findCachedViewById`(id: Int): View? = findViewById<View>(id)

    /** The map's state for the no-location message: it shows only in state 1. */
    @JvmField var mapState = 0

    /** How far the location bar moves up while the error/loading state shows (px). */
    @JvmField var sheetPeekHeight = 0f

    /**
     * Each call returns a new helper bound to this fragment.
     */
    fun getMapUtils(): MapUtils = MapUtils()

    /** Shows and hides the no-location message (the error view in its NoLocationSelected state). */
    inner class MapUtils {
        fun showNoLocationMessage(mapView: MapView?) = showErrorView(DiscoverState.NoLocationSelected)

        // Hides the error view only while it shows the no-location state, leaving other errors in
        // place.
        fun hideNoLocationMessage() {
            if (errorState == DiscoverState.NoLocationSelected) hideErrorView()
        }
    }

    // looks views up once and caches them until the view is destroyed
    @Suppress("UNCHECKED_CAST")
    private fun <T : View> findViewById(id: Int): T? {
        // A missing view is not cached, so a later call made after the view exists still finds it.
        // The cast is unchecked: asking for the wrong type fails with a ClassCastException where
        // the caller uses the result as that type.
        var cached = viewCache[id]
        if (cached == null) {
            cached = view?.findViewById<View>(id) ?: return null
            viewCache[id] = cached
        }
        return cached as T
    }

    /**
     * Fills the error view for the state, fades it in over 250 ms, hides the location bar (8 is
     * View.GONE) and records the state; it does nothing when the layout has no error view. States
     * not listed keep the previous texts and actions.
     */
    private fun showErrorView(state: DiscoverState) {
        findViewById<LinearLayout>(R.id.errorView) ?: return
        with(state) {
            when (this) {
                is DiscoverState.UndefinedError -> {
                    findViewById<TextView>(R.id.errorTitle)!!.setText(R.string.generic_err_undefined_error)
                    findViewById<TextView>(R.id.errorMessage)!!.visibility = 8
                    findViewById<TextView>(R.id.errorActionBtn)!!.setText(R.string.browse_list_no_internet_action_text)
                    // Retry reloads with an animated camera move.
                    findViewById<TextView>(R.id.errorActionBtn)!!.setDebouncedClickListener { reload(true) }
                }
                is DiscoverState.NoResultsFilter -> {
                    findViewById<TextView>(R.id.errorTitle)!!.setText(R.string.browse_list_error_no_results_filter_title)
                    findViewById<TextView>(R.id.errorMessage)!!.setText(R.string.browse_list_error_no_results_filter_message)
                    findViewById<TextView>(R.id.errorActionBtn)!!.setText(R.string.browse_list_error_no_results_filter_action_text)
                    // The parent must be a BrowseFragment, or this cast throws when the button is
                    // tapped.
                    findViewById<TextView>(R.id.errorActionBtn)!!.setDebouncedClickListener { (parentFragment as BrowseFragment).clearFilter() }
                }
                is DiscoverState.NoResultsLocation -> {
                    findViewById<TextView>(R.id.errorTitle)!!.setText(R.string.browse_list_error_no_results_location_title)
                    findViewById<TextView>(R.id.errorMessage)!!.setText(R.string.browse_list_error_no_results_location_message)
                    findViewById<TextView>(R.id.errorActionBtn)!!.visibility = 8
                }
                is DiscoverState.NoInternet -> {
                    findViewById<TextView>(R.id.errorTitle)!!.setText(R.string.browse_list_no_internet_title)
                    findViewById<TextView>(R.id.errorMessage)!!.setText(R.string.browse_list_no_internet_message)
                    findViewById<TextView>(R.id.errorActionBtn)!!.setText(R.string.browse_list_no_internet_action_text)
                    findViewById<TextView>(R.id.errorActionBtn)!!.setDebouncedClickListener {
                        // Retry does nothing while the device is still offline.
                        if (requireContext().isNetworkConnected()) {
                            reload(true)
                        }
                    }
                }
                is DiscoverState.NoLocationSelected -> {
                    findViewById<TextView>(R.id.errorTitle)!!.setText(R.string.browse_list_error_no_location_selected_title)
                    findViewById<TextView>(R.id.errorMessage)!!.setText(R.string.browse_list_error_no_location_selected_message)
                    findViewById<TextView>(R.id.errorActionBtn)!!.setText(R.string.browse_list_error_no_location_selected_action_text)
                    findViewById<TextView>(R.id.errorActionBtn)!!
                        .setDebouncedClickListener {
                            val activity = requireActivity()
                            val intent = Intent(activity, LocationPickerActivity::class.java)
                            intent.putExtra("IS_ONBOARDING", false)
                            // Started from the activity, so the result with code 1212, the value
                            // of REQUEST_CODE, goes to the activity's onActivityResult and not to
                            // this fragment's.
                            activity.startActivityForResult(intent, 1212)
                            activity.overridePendingTransition(R.anim.slide_in_from_bottom_to_top, R.anim.stay)
                        }
                }
                else -> {
                }
            }
        }

        // The view becomes visible when the fade-in starts, so it animates from its current alpha.
        if (findViewById<LinearLayout>(R.id.errorView) != null) {
            findViewById<LinearLayout>(R.id.errorView)!!.animate().alpha(1.0f).setDuration(250)
                .setListener(AnimatorCallbacks().apply {
                    startCallback = Consumer { findViewById<LinearLayout>(R.id.errorView)?.visibility = View.VISIBLE }
                })
        }
        findViewById<RelativeLayout>(R.id.locationLayout)!!.visibility = 8
        errorViewVisible = true
        errorState = state
    }

    /**
     * Fades the error view out over 250 ms and marks it gone once the fade ends. The location bar
     * then fades back in after a 250 ms delay, so the two fades do not overlap. Nothing happens
     * when the layout has no error view.
     */
    fun hideErrorView() {
        if (findViewById<LinearLayout>(R.id.errorView) == null) {
        } else {
            if (findViewById<LinearLayout>(R.id.errorView) != null) {
                findViewById<LinearLayout>(R.id.errorView)!!.animate()
                    .alpha(0.0f).setDuration(250)
                    .setListener(
                        AnimatorCallbacks().apply {
                            endCallback = Consumer { findViewById<LinearLayout>(R.id.errorView)?.visibility = View.GONE }
                        }
                    )
            }
            errorViewVisible = false
            findViewById<RelativeLayout>(R.id.locationLayout)!!.animate().
            alpha(1.0f).
            setDuration(250).
            setListener(AnimatorCallbacks().apply {
                startCallback = Consumer { findViewById<RelativeLayout>(R.id.locationLayout)?.visibility = View.VISIBLE }
            })
                .setStartDelay(250)
        }
    }

    companion object {
        /** Load reason of a plain (no forced) reload. */
        const val LOAD_REASON_NONE = 0

        /** Request code of the location picker opened from the map. */
        const val REQUEST_CODE = 1212
    }
}
