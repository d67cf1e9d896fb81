/*
 * Implements the shared picker layout on the Google map, keeping its own list of the markers it
 * added and forwarding each lifecycle call to the map view. The map arrives asynchronously; until
 * then map is null and map operations are skipped or return defaults. A radius change stores the
 * new radius and animates the camera, around its current centre, to the zoom that fits that
 * radius. Visible bounds are read from the map projection, and setupMap fits the viewport bounds
 * using the viewport's pixel size.
 */
package app.locationpicker.googleplay

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.ViewGroup
import android.widget.FrameLayout
import app.checkout.listeners.ClickHandler
import app.map.MapBounds
import app.map.MapViewport
import app.views.listeners.BrowseDismissListener
import androidx.core.util.Consumer
import com.app.tgtg.R
import com.app.tgtg.activities.locationpicker.LocationPickerActivity
import com.app.tgtg.model.remote.item.LatLngInfo
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import locationpicker.DoubleValueReceiver
import locationpicker.LocationPickerLayout
import ui.debounce.DebouncedClickListener
import ui.debounce.DebouncedTextWatcher
import kotlin.math.ln

/** The location picker on the Google map. */
class GooglePlayLocationPickerView(activity: LocationPickerActivity, savedInstanceState: Bundle?) :
    LocationPickerLayout(activity, savedInstanceState) {

    @JvmField var map: GoogleMap? = null
    /**
     * Created together with the view, so the lifecycle forwards below always have a target.
     */
    private val mapView = MapView(activity).apply { id = R.id.googleMapView }
    /**
     * Holds the markers this view added; clearMarkers removes exactly these.
     */
    private val markers = ArrayList<Marker>()

    init {
        findCachedViewById(R.id.closeBtn)!!.setOnClickListener(ClickHandler(this, 2))
        findCachedViewById(R.id.tvUseCurrentLocationBtn)!!.setOnClickListener { activity.requestLocationAccess() }
        findCachedViewById(R.id.btnUseMarkedLocation)!!.setOnClickListener(DebouncedClickListener(MapSearchCallback(this, 0)))
        (findCachedViewById(R.id.mapContainer) as ViewGroup).addView(mapView, FrameLayout.LayoutParams(-1, -1))
        // The saved state is passed on so the map view can restore itself before the map is
        // requested.
        mapView.onCreate(savedInstanceState)
        mapView.getMapAsync { googleMap ->
            map = googleMap
            googleMap.setOnCameraMoveListener { presenter.onCameraMove() }
            googleMap.setOnCameraIdleListener { onCameraSettled() }
            // Both presenter calls run only after the map is set, so their map operations are not
            // skipped.
            presenter.onConfirmLocation()
            presenter.onStoreListLoaded()
        }
    }

    /** Searches once typing pauses, with the sheet open and three characters or more (BrowseDismissListener kind 1). */
    @Suppress("UNCHECKED_CAST")
    override fun searchWatcher(): TextWatcher = DebouncedTextWatcher(BrowseDismissListener(this, 1) as Consumer<Editable>, 300)

    override fun radiusListener(): DoubleValueReceiver = object : DoubleValueReceiver {
        override fun accept(value: Double) {
            // Saved first so that setupMap and moveCameraTo, which read selectedRadiusKm, also use
            // the new value.
            setSelectedRadius(value)
            // Zooms around the current centre; before the map is ready the camera stays put, but
            // the radius is still saved.
            map?.let { it.animateCamera(CameraUpdateFactory.newLatLngZoom(it.cameraPosition.target, zoomForRadius(value))) }
        }
    }

    /** The zoom at which a circle of this radius fills the screen width. */
    private fun zoomForRadius(km: Double?): Float = (16 - ln((km ?: 10.0) * 1000 / 500) / ln(2.0)).toFloat()

    override fun isMapReady(): Boolean = map != null

    /**
     * Returns 0 until the map is ready.
     */
    override fun getZoomLevel(): Float = map?.cameraPosition?.zoom ?: 0f

    override fun getBounds(): MapBounds {
        // Callers must check isMapReady first, because with no map the !! throws.
        val bounds = map!!.projection.visibleRegion.latLngBounds
        return MapBounds(
            LatLngInfo(bounds.southwest.latitude, bounds.southwest.longitude),
            LatLngInfo(bounds.northeast.latitude, bounds.northeast.longitude)
        )
    }

    override fun isWithinBounds(bounds: MapBounds, latLng: LatLngInfo): Boolean =
        bounds.toGoogleBounds().contains(latLng.latLngGoogle)

    override fun setMarkerOnMap(latLng: List<LatLngInfo>) {
        clearMarkers()
        // Only markers the map actually returned are kept, so the list never holds nulls.
        latLng.forEach { point -> map?.addMarker(MarkerOptions().position(point.latLngGoogle))?.let { markers.add(it) } }
    }

    override fun clearMarkers() {
        markers.forEach { it.remove() }
        // Cleared after removal so that a second call does nothing.
        markers.clear()
    }

    override fun setupMap(viewport: MapViewport) {
        val map = map ?: return
        // A position of exactly 0,0 means no position, so the camera fits the bounds instead.
        if (viewport.position.latitude != 0.0 || viewport.position.longitude != 0.0) {
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(viewport.position.latLngGoogle, zoomForRadius(selectedRadiusKm)))
        } else {
            // An explicit width and height let the camera fit the bounds even before the map has
            // its own layout size.
            map.moveCamera(CameraUpdateFactory.newLatLngBounds(viewport.bounds.toGoogleBounds(), viewport.width, viewport.height, 0))
        }
    }

    override fun setMapInteractive(enabled: Boolean) {
        map?.uiSettings?.setAllGesturesEnabled(enabled)
    }

    override fun setMapPadding(left: Int, top: Int, animate: Boolean) {
        // The padding goes to the map itself, so its camera centre shifts with it.
        map?.setPadding(left, top, 0, 0)
    }

    override fun moveCameraTo(latLng: LatLngInfo) {
        map?.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng.latLngGoogle, zoomForRadius(selectedRadiusKm)))
    }

    override fun updateCameraPosition() {}

    /** The marker's last height on screen; 0 until it is laid out. */
    @JvmField var lastMarkerY = 0f

    /** The marker was laid out lower than before: the camera follows it. */
    fun onMarkerMoved() = updateCameraPosition()

    /**
     * Each lifecycle call is forwarded to the map view, which needs them to create, show, pause,
     * save and release its map.
     */
    override fun onSaveInstanceState(outState: Bundle) = mapView.onSaveInstanceState(outState)
    override fun onResume() = mapView.onResume()
    override fun onStart() = mapView.onStart()
    override fun onStop() = mapView.onStop()
    override fun onPause() = mapView.onPause()
    override fun onLowMemory() = mapView.onLowMemory()
    override fun onDestroy() = mapView.onDestroy()

    companion object {
        /** The request code the location picker is opened with. */
        const val REQUEST_CODE = 1212
        /** Read by the camera-move-started binder as the class is loaded; no value of its own. */
        const val CONSTANT = 0
    }
}
